/*
 * Lists the .tpz template archives found in ./Data/, and shows the name and description of the one
 * the user selects. Selecting an entry extracts that archive into ./Data/Temp/<name>/, finds its
 * .tpl entry and decodes it with XMLDecoder into a TemplateInfo, whose name and description then
 * fill the text fields. In read-only mode the file name row and default checkbox are hidden and
 * the text fields are disabled. Otherwise the template named by MainFrame.templateFilePath is
 * preselected and loaded, and the checkbox, after a confirmation dialog, makes the selected
 * template the default in MainFrame.companyInfo.
 */
package obnolin;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Allows the user to load different templates.
 *
 */
public class TemplateChooserPanel extends JPanel {
  private TemplateInfo templateInfo; // Object that holds the xml data
  /**
   * Set as a side effect of unzipTemplate to the path of the extracted .tpl entry, and read right
   * after it in onSelectionChanged.
   */
  private String templateFile; // Path to xml file
  /**
   * Refilled by every unzipTemplate call with the File of each entry extracted from the current
   * archive.
   */
  public ArrayList templateFiles = new ArrayList(); // maintains a listing of all the templates files in the template archive
  private String selectedTemplate; // The template that the user currently has selected
  /**
   * Rebuilt on each selection from the archive name, for example "./Data/Temp/kitchen/" for
   * "kitchen.tpz".
   */
  private String tempDir; // Directory information of the temp folder where the templates are decompressed to in order to be loaded.
  private boolean readOnly = true; // boolean switch that determines how much is enabled in the panel

  // variables 
  private JCheckBox defaultBox;
  private JLabel fileNameLabel;
  private JTextField fileNameField;
  private JLabel nameLabel;
  private JLabel descriptionLabel;
  private JScrollPane descriptionScroll;
  private JTextArea descriptionArea;
  public JList templateList;
  private JTextField templateNameField;
  private JScrollPane listScroll;
  private JLabel introLabel;

  /**
   * selectedTemplate has to be set before buildUi, which preselects it in the list and compares it
   * with the default template name.
   */
  public TemplateChooserPanel(boolean readOnly) {
    this.readOnly = readOnly;
    
    if (!this.readOnly) {
      System.out.println("TempZipFile: " + MainFrame.templateFilePath);
      if (MainFrame.templateFilePath.contains("/")) {
        // Keeps only the file name: "Data/kitchen.tpz" gives "kitchen.tpz".
        this.selectedTemplate = MainFrame.templateFilePath.substring(MainFrame.templateFilePath.lastIndexOf("/") + 1, MainFrame.templateFilePath.length());
      } else {
        // If the path has no separator, lastIndexOf returns -1, so the substring starts at 0 and
        // the whole path is kept.
        this.selectedTemplate = MainFrame.templateFilePath.substring(MainFrame.templateFilePath.lastIndexOf(File.separator) + 1, MainFrame.templateFilePath.length());
      }
    }
    
    buildUi();

  }
  
  public String getTemplateName(){
    return this.templateNameField.getText();
  }
  
  public String getTemplateDescription(){
    return this.descriptionArea.getText();
  }
  
  public String getFileName(){
    return this.fileNameField.getText();
  }
  
  public void refreshList(){
    // Replaces the list contents with a fresh scan of ./Data/, so archives added since the last
    // call show up.
    templateList.setListData(listTemplateFiles());
    // refresh the scroll pane
    invalidate();
    validate();
    updateUI();
  }

  public String[] listTemplateFiles() {
    // The path is relative to the working directory, and File.list returns bare names without the
    // directory, in no guaranteed order.
    String[] templateFiles = new File("./Data/").list(new FilenameFilter() {

      public boolean accept(File dir, String name) {
        return name.endsWith(".tpz");
      }
    });

    return templateFiles;


  }

  private void buildUi() {
    introLabel = new JLabel();
    listScroll = new JScrollPane();
    templateList = new JList();
    fileNameLabel = new JLabel();
    fileNameField = new JTextField();
    nameLabel = new JLabel();
    templateNameField = new JTextField();
    if (this.readOnly) {
      templateNameField.setEnabled(false);
    } else {
      templateNameField.setText(MainFrame.template.getTemplateName());
    }
    descriptionLabel = new JLabel();
    descriptionScroll = new JScrollPane();
    descriptionArea = new JTextArea();
    if (this.readOnly) {
      descriptionArea.setEnabled(false);
    } else {
      descriptionArea.setText(MainFrame.template.getTemplateDescription());
    }
    defaultBox = new JCheckBox();

    setMaximumSize(new Dimension(500, 500));
    setMinimumSize(new Dimension(500, 500));
    setPreferredSize(new Dimension(500, 500));
    setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

    introLabel.setText("<html><center>Below are a list of all available templates by file name." +
            " You can update the description and set which one is the default.</center></html>");
    introLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    introLabel.setMaximumSize(new Dimension(500, 28));
    introLabel.setMinimumSize(new Dimension(500, 28));
    introLabel.setPreferredSize(new Dimension(500, 28));
    add(introLabel);

    listScroll.setMaximumSize(new Dimension(500, 170));
    listScroll.setMinimumSize(new Dimension(500, 170));
    listScroll.setPreferredSize(new Dimension(500, 170));

    templateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    templateList.setMaximumSize(new Dimension(480, 150));
    templateList.setMinimumSize(new Dimension(480, 150));
    templateList.setPreferredSize(new Dimension(480, 150));
    
    // Fills the list before the selection listener is added below, so filling it does not load any
    // template.
    refreshList();
    
    templateList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {

      @Override
      public void valueChanged(ListSelectionEvent evt) {
        onSelectionChanged(evt);
      }
    });
    listScroll.setViewportView(templateList);

    add(listScroll);

    fileNameLabel.setHorizontalAlignment(SwingConstants.CENTER);
    fileNameLabel.setText("<html><center>File Name</center></html>");
    fileNameLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    fileNameLabel.setMaximumSize(new Dimension(500, 19));
    fileNameLabel.setMinimumSize(new Dimension(500, 19));
    fileNameLabel.setPreferredSize(new Dimension(500, 19));
    if (this.readOnly)
    fileNameLabel.setVisible(false);
    add(fileNameLabel);

    fileNameField.setMaximumSize(new Dimension(500, 19));
    fileNameField.setMinimumSize(new Dimension(500, 19));
    fileNameField.setPreferredSize(new Dimension(500, 19));
    if (this.readOnly)
      fileNameField.setVisible(false);
    else {
      // Runs after the listener is attached, so this selection goes through onSelectionChanged and
      // extracts and loads the current template straight away.
      templateList.setSelectedValue(selectedTemplate, true);
      fileNameField.setText(selectedTemplate);
    }
    add(fileNameField);

    nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
    nameLabel.setText("<html><center>Template Name</center></html>");
    nameLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    nameLabel.setMaximumSize(new Dimension(500, 19));
    nameLabel.setMinimumSize(new Dimension(500, 19));
    nameLabel.setPreferredSize(new Dimension(500, 19));
    add(nameLabel);

    templateNameField.setMaximumSize(new Dimension(500, 19));
    templateNameField.setMinimumSize(new Dimension(500, 19));
    templateNameField.setPreferredSize(new Dimension(500, 19));
    add(templateNameField);

    descriptionLabel.setHorizontalAlignment(SwingConstants.CENTER);
    descriptionLabel.setText("<html><center>Template Description</center></html>");
    descriptionLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    descriptionLabel.setMaximumSize(new Dimension(500, 19));
    descriptionLabel.setMinimumSize(new Dimension(500, 19));
    descriptionLabel.setPreferredSize(new Dimension(500, 19));
    descriptionLabel.setRequestFocusEnabled(false);
    add(descriptionLabel);

    descriptionScroll.setMaximumSize(new Dimension(500, 150));
    descriptionScroll.setMinimumSize(new Dimension(500, 150));
    descriptionScroll.setPreferredSize(new Dimension(500, 150));

    descriptionArea.setColumns(20);
    descriptionArea.setLineWrap(true);
    descriptionArea.setRows(5);
    descriptionArea.setMaximumSize(new Dimension(480, 130));
    descriptionArea.setMinimumSize(new Dimension(480, 130));
    descriptionArea.setPreferredSize(new Dimension(480, 130));
    descriptionScroll.setViewportView(descriptionArea);

    add(descriptionScroll);

    defaultBox.setText("<html><center>Check the following box to make this the default "
            + "template. You cannot uncheck a box, instead open up what you want to become the default template, save it, and check the box there.</center></html>:");
    defaultBox.setAlignmentX(Component.CENTER_ALIGNMENT);
    defaultBox.setHorizontalAlignment(SwingConstants.CENTER);
    defaultBox.setHorizontalTextPosition(SwingConstants.LEADING);
    if (this.readOnly)
      defaultBox.setVisible(false);
    else if (this.selectedTemplate.equals(MainFrame.companyInfo.getDefaultTemplateName())){ 
      defaultBox.setSelected(true);
      defaultBox.setEnabled(false);
    }
    defaultBox.addActionListener(new java.awt.event.ActionListener() {

      @Override
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        onDefaultToggled(evt);
      }
    });
    add(defaultBox);
  }

  private void onSelectionChanged(ListSelectionEvent evt) {
    // The List Selection Has Changed
    // Ignore extra messages. 

    if (evt.getValueIsAdjusting() == false) {
      if (templateList.getSelectedValue() != null) {
        // Get Selected Item
        selectedTemplate = templateList.getSelectedValue().toString();
        System.out.println("New Item Selected: " + selectedTemplate);
        // Update File Name
        if (!readOnly)
          fileNameField.setText(templateList.getSelectedValue().toString());
        // Unzip Template To Temp Location
        tempDir = "./Data/Temp/" + selectedTemplate.substring(0, selectedTemplate.lastIndexOf(".")) + "/";
    
        System.out.println("Temp Dir: " + tempDir);
        
        // The use cannot uncheck the default template
        // Only the newly loaded can be made default.
        if (selectedTemplate.equals(MainFrame.companyInfo.getDefaultTemplateName())) {
          defaultBox.setSelected(true);
          defaultBox.setEnabled(false);
        } else {
          defaultBox.setSelected(false);
          defaultBox.setEnabled(true);
        }

        // Load the xml file here
        if (unzipTemplate(new File("./Data/" + selectedTemplate)) && templateFile != null) {
          // Read the template object from the xml template file
          try {
            // The stream that MainFrame.checkedXml returns for the extracted .tpl file is what
            // XMLDecoder parses into a TemplateInfo.
            XMLDecoder decoder = new XMLDecoder(
                    MainFrame.checkedXml(new File(templateFile)));
            System.out.println("About to call decoder.readObject");
            templateInfo = (TemplateInfo) decoder.readObject();
            System.out.println("Done calling decoder.readObject");
          } catch (FileNotFoundException e) {
            System.out.println("File not found. Error loading template: ");
            e.printStackTrace();
          } catch (IOException ex) {
            System.out.println("Error Opening: TabbedPanes");
          } catch (Exception ex) {
            System.out.println("Other error occured opening template");
            ex.printStackTrace();
          }

          templateNameField.setText(templateInfo.getTemplateName());
          System.out.println("The name of the template is: " + templateInfo.getTemplateName());
          descriptionArea.setText(templateInfo.getTemplateDescription());
        }

        // Relays out the panel after the text fields may have changed.
        invalidate();
        validate();
        updateUI();
      }

    }

  }

  /**
   * Acts only when the box becomes checked. Yes stores the selected archive name as the default
   * and locks the box. No, or closing the dialog, returns a value other than YES_OPTION and
   * unchecks the box again.
   */
  private void onDefaultToggled(java.awt.event.ActionEvent evt) {
    if (defaultBox.isSelected()) {
      System.out.println("New Default Template is: " + selectedTemplate);
      int option = JOptionPane.showOptionDialog(this,
              "<html>Are you sure you want <b>" + selectedTemplate + "</b> to be the new default template?<br> "
              + "This means it will be the template that loads when the program starts.</html>",
              "New Default Template",
              JOptionPane.YES_NO_OPTION,
              JOptionPane.QUESTION_MESSAGE,
              null, //do not use a custom Icon
              null, //use the default buttons
              null); //no wanted default selection
      if (option == JOptionPane.YES_OPTION) {
        // set to default template and remove checkbox
        MainFrame.companyInfo.setDefaultTemplateName(selectedTemplate);
        defaultBox.setEnabled(false);
      } else {
        // set toggle back to false
        defaultBox.setSelected(false);
      }
    }
  }
  /**
   * Removes a tree depth first: subdirectories are emptied before files and the directory itself
   * are deleted. The result is only that of the final delete, so it is false if the path did not
   * exist or if any child could not be removed and the directory is still non-empty.
   */
  public static boolean deleteDirectory(File path) {
    if (path.exists()) {
      File[] files = path.listFiles();
      for (int i = 0; i < files.length; i++) {
        if (files[i].isDirectory()) {
          deleteDirectory(files[i]);
        } else {
          files[i].delete();
        }
      }
    }
    return (path.delete());
  }

  /**
   * Recreates tempDir as an empty directory, writes every archive entry into it, records each
   * written File in templateFiles and the path of the .tpl entry in templateFile. Returns true
   * after the whole archive is read, and false if the old directory could not be removed or if any
   * exception occurs.
   */
  public boolean unzipTemplate(File templateArchive) {
    // extract the template archive into the temp directory

    System.out.println("In unZipFile, about to clear templateFiles");
    // Cleared first so the list holds only the files of this archive.
    templateFiles.clear();

    final int BUFFER = 2048;
    int count;
    byte data[];


    try {
      BufferedOutputStream destination = null;
      ZipInputStream zipFile = new ZipInputStream(new FileInputStream(templateArchive));

      
      if (!new File(tempDir).exists()) {
        File newDir = new File(tempDir);
        // deleteOnExit removes registered paths in reverse order of registration. The directory is
        // registered before its files, so the files go first and the directory is empty by the
        // time it is deleted.
        newDir.deleteOnExit();
        newDir.mkdirs();
      } else {
        // An existing directory from an earlier selection is deleted and recreated, so no file
        // from a different extraction stays mixed in.
        if (!TemplateChooserPanel.deleteDirectory(new File(tempDir))) {
          System.out.println("Temp directory not deleted properly");
          return false;
        } else {
          File newDir = new File(tempDir);
          newDir.deleteOnExit();
          // If the folder does not exist, then it will create it. Next time through it will find it and delete
          // everything in the folder
          newDir.mkdirs();
        }
      }
      while (true) {
        ZipEntry entry = zipFile.getNextEntry();
        if (entry == null) {
          break;
        } else {
          // This local has the same name as the field, which is why the field is reached through
          // this.templateFiles below.
          File templateFiles = new File(tempDir + entry.getName());
          // Skips any entry whose name resolves outside tempDir, such as one starting with "../",
          // and writes nothing for it.
          if (!isInsideDirectory(new File(tempDir), templateFiles)) {
            System.out.println("Skipping entry outside temp directory: " + entry.getName());
            zipFile.closeEntry();
            continue;
          }
          //If its template file, grab the name
          if (entry.getName().endsWith(".tpl")) {
            System.out.println("Template is: " + entry.getName());
            // If the archive holds several .tpl entries, the last one read is the one loaded.
            templateFile =  tempDir + entry.getName();
          }
          data = new byte[BUFFER];
          // write the files to the disk
          this.templateFiles.add(templateFiles);
          System.out.println("Currently " + this.templateFiles.size() + " in templateFiles");
          templateFiles.deleteOnExit();
          FileOutputStream fos = new FileOutputStream(templateFiles);
          destination = new BufferedOutputStream(fos, BUFFER);
          // read returns -1 at the end of the current entry, not of the archive, so each entry is
          // copied separately.
          while ((count = zipFile.read(data, 0, BUFFER)) != -1) {
            destination.write(data, 0, count);
          };
          destination.flush();
          destination.close();
        }
      }
      zipFile.close();
      return true;
    } catch (Exception excep1) {
      //error extracting files
      excep1.printStackTrace();
      return false;
    }

  }

  /**
   * The separator is added because canonical paths drop the trailing slash. Without it, a base of
   * ".../Temp/kitchen" would also accept ".../Temp/kitchen2/a.tpl"; with ".../Temp/kitchen/" it
   * does not.
   */
  private static boolean isInsideDirectory(File base, File target) throws IOException {
    String basePath = base.getCanonicalPath() + File.separator;
    return target.getCanonicalPath().startsWith(basePath);
  }
}
