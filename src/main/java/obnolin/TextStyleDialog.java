/*
 * Opens a dialog that edits the font family, size, bold, italic and color of an ImageEditPanel,
 * starting from the item's current font and textColor. Each change in a list or checkbox rebuilds
 * the font through updateFont and applies it to the preview editor. OK writes the font, color and
 * typed preview text back to the item. Cancel or OK with empty text sets the item's tool to 0 and
 * calls resetStatus.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TextStyleDialog extends JDialog implements ActionListener, ListSelectionListener {

  ImageEditPanel item;
  
  ColorButton colorButton;
  public Font font;

  String selectedFamily;
  String initialFamily;
  
  /**
   * Left at 0 when the item has no font, so no entry in sizeOptions matches it.
   */
  int fontSize;
  boolean bold = false;
  boolean italic = false;
  Color color;

  /**
   * Static, so the family names are fetched from Main.mainFrame only once and reused by every
   * later dialog.
   */
  static String[] fontNames;
  JList fontList;
  Vector fontListItems = new Vector();

  JList sizeList;
  Vector sizeItems = new Vector();
  
  JCheckBox boldBox;
  JCheckBox italicBox;
  
  /**
   * Each entry must parse as an int: both the initial selection and updateFont call
   * Integer.parseInt on these strings.
   */
  String[] sizeOptions = {"8", "9", "10", "11", "12", "14", "16", "18", "20", "22", "24", "26", "28", "30", "36", "40", "48", "60", "72"};
  
  JButton okButton;
  JButton cancelButton;
  
  JEditorPane preview;
  JScrollPane previewScroll;

  TextStyleDialog(ImageEditPanel item){
    
    this.item = item;

    
    if (item.font != null){
      initialFamily = item.font.getFamily();
      bold = item.font.isBold();
      italic = item.font.isItalic();
      fontSize = item.font.getSize();
    } else {
      initialFamily = "";
    }
    color = item.textColor;
    
    // window dialog
    
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e){
        dispose();
			}
		});
    
    this.setTitle("Add Text");
    
    Dimension screenResolution = Toolkit.getDefaultToolkit().getScreenSize();
    
    this.setSize(500,500);
    this.setResizable(true);
    this.setLocation((screenResolution.width - this.getWidth())/2, 
                    (screenResolution.height - this.getHeight())/2);
    
    JPanel topPanel = new JPanel();
    
    topPanel.setLayout(new FlowLayout());
    
    // font list box
    if (fontNames == null){
      fontNames = Main.mainFrame.getFontFamilies();
    }
    
    // This local has the same name as the field. It defaults to index 0, so with no match, for
    // example initialFamily "" when the item has no font, the first family is selected.
    int selectedFamily = 0;
    
    for (int i = 0; i < fontNames.length; ++i){
      fontListItems.addElement(fontNames[i]);
      
      if (fontNames[i].equals(initialFamily)){
        selectedFamily = i;
      }
    }
    
    fontList = new JList(fontListItems);
    fontList.setVisibleRowCount(8);
    fontList.setSelectedIndex(selectedFamily);
    
		fontList.addListSelectionListener(this);
    
    JScrollPane fontListScroll = new JScrollPane(fontList);
    
    
    // sizes (size list box)
    int selectedSize = 5;
    
    // Index 5 ("14") stays selected when nothing matches fontSize: a size of 13, or 0 when the
    // item has no font, matches no entry.
    for (int i = 0; i < sizeOptions.length; ++i){
      sizeItems.addElement(sizeOptions[i]);
      if ((Integer.parseInt(sizeOptions[i])) ==  fontSize){
        selectedSize = i;
      }
    }
    
    sizeList = new JList(sizeItems);
    sizeList.setVisibleRowCount(8);
    sizeList.setSelectedIndex(selectedSize);
		
    sizeList.addListSelectionListener(this);
    
    JScrollPane sizeListScroll = new JScrollPane(sizeList);
    
    
    JPanel fontPanel = new JPanel();
    
    fontPanel.add(fontListScroll);
    fontPanel.add(new JPanel()); // filler
    fontPanel.add(sizeListScroll);
    
    topPanel.add(fontPanel);
    topPanel.add(new JPanel()); 
    
    JPanel stylesPanel = new JPanel();
    
    stylesPanel.setLayout(new GridLayout(0,1));
    

    // Each checkbox starts in the same state as its flag, which the toggles in actionPerformed
    // rely on.
    if (bold){
      boldBox = new JCheckBox("Bold", true); 
    } else {
      boldBox = new JCheckBox("Bold", false);
    }
    
    if (italic){
      italicBox = new JCheckBox("Italic", true); 
    } else {
      italicBox = new JCheckBox("Italic", false);
    }
    
    colorButton = new ColorButton(this);
    
    boldBox.addActionListener(this);
    italicBox.addActionListener(this);
    
    stylesPanel.add(boldBox);
    stylesPanel.add(italicBox);
    stylesPanel.add(colorButton);
    
    topPanel.add(stylesPanel);
    
    this.add(topPanel, BorderLayout.NORTH);
    
    preview = new JEditorPane();
    
    previewScroll = new JScrollPane(preview);

    previewScroll.setBorder(BorderFactory.createLoweredBevelBorder());
    
    this.add(previewScroll, BorderLayout.CENTER);

    
    // buttons
    JPanel buttonsPanel = new JPanel();
    
    okButton = new JButton("OK");
    buttonsPanel.add(okButton);
    cancelButton = new JButton("Cancel");
    buttonsPanel.add(cancelButton);
    
    cancelButton.addActionListener(this);
    okButton.addActionListener(this);
    
    this.add(buttonsPanel, BorderLayout.SOUTH);
    
    // The font has to be built before updatePreview, which applies it to the preview.
    updateFont();
    updatePreview();
  }
  
 	public void valueChanged(ListSelectionEvent e) {
    updateFont();
    updatePreview();
  }
  
  public void actionPerformed(ActionEvent event) {

    Object obj = event.getSource();
    
    if (obj == okButton){
      
      updateFont();
      
      item.font = font;
      
      item.textColor = color;
      
      // An empty preview means there is no text to place, so the item is reset just as it is for
      // Cancel.
      if ((preview.getText()).equals("") || (preview.getText() == null)){
        item.tool = 0;
        item.resetStatus();
      } else {
        // Hands the typed text to the item, sets its tool to 6 and marks it started.
        item.tool = 6;
        item.text = preview.getText();
        item.started = true;
      }
      
      this.dispose();
      
    } else if (obj == cancelButton){
      item.tool = 0;
      item.resetStatus();
      this.dispose();
    } else if (obj == boldBox){
      // Flips the flag instead of reading the checkbox, so flag and box stay matched only because
      // both start in the same state.
      if (bold){
        bold = false;
      } else {
        bold = true;
      }
      
      updateFont();
      updatePreview();


    } else if (obj == italicBox){
      if (italic){
        italic = false;
      } else {
        italic = true;
      }
      
      updateFont();
      updatePreview();
    }
  }
  
  void updatePreview(){
    // set preview font, color
    preview.setFont(font);
    preview.setForeground(color);
  }
  
  /**
   * Builds the style by OR-ing flags: bold alone gives Font.BOLD, bold and italic give Font.BOLD |
   * Font.ITALIC, and neither gives 0, which is Font.PLAIN. With family "Serif", size "24" and
   * italic only, the result is new Font("Serif", Font.ITALIC, 24).
   */
  void updateFont(){
    // With a family or size unselected, the last font stays
    if (fontList.isSelectionEmpty() || sizeList.isSelectionEmpty()){
      return;
    }
    
    selectedFamily = (String)(fontList.getSelectedValue());
  
    int size = Integer.parseInt((String)(sizeList.getSelectedValue()));
    
    int fontStyle = 0;
    
    if (bold){ 
      fontStyle = Font.BOLD;
    }
  
    if (italic){
      fontStyle |= Font.ITALIC;
    }
    
    font = new Font(selectedFamily, fontStyle, size);
  }
  
}
