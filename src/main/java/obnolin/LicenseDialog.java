package obnolin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class LicenseDialog {
    
    /** Creates a new instance of LicenseDialog */
    public LicenseDialog() {
        final Object[] options = {"Use Evaluation Version", "Load License", "Buy Now"};
        final JOptionPane optionPane = new JOptionPane(new TrialImagePanel(), JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION, null, options, options[0]);
        final JDialog dialog = new JDialog(Main.mainFrame, "Home Inspector Pro", true);
        
        //add a property change listener to the option panel to detect when buttons are pressed
        optionPane.addPropertyChangeListener(
                new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                //make sure they choose one of the options
                String prop = e.getPropertyName();
                
                if (dialog.isVisible()
                        && (e.getSource() == optionPane)
                        && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
                    //enter here when the button is pressed
                    dialog.setVisible(false);
                }
            }
        });
        
        dialog.setContentPane(optionPane);
        
        dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        dialog.pack();
        //center the dialog
        dialog.setLocationRelativeTo(Main.mainFrame);
        
        //show the dialog :-)
        dialog.setVisible(true);
        
        String choosenValue = (String) optionPane.getValue();
        if (choosenValue == "Load License") {
            loadLicense();
        }
        if (choosenValue == "Buy Now") {
            BrowserLauncher.openUrl("http://www.reportportal.example");
            //go back to this splash screen in case they want to load a license
            new LicenseDialog();
        }
    }
    
    
    public static void loadLicense(){
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(new ExtensionFileFilter(new String[] {"enc"}, "License File"));
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        int fileChoosen = fileChooser.showOpenDialog(Main.mainFrame);
        
        //if cancelled while only the demo or no license is loaded, go back to the license dialog
        if(fileChoosen == JFileChooser.CANCEL_OPTION && (MainFrame.companyInfo.getInspectorName() == "DEMO VERSION" || MainFrame.companyInfo.getInspectorName() == "")){
            new LicenseDialog();
            return;
        }
        //make sure file was selected
        if(fileChoosen == JFileChooser.CANCEL_OPTION){
            return;
        }
        
        File licenseFile = fileChooser.getSelectedFile();
        boolean licenseCopied = false;
        
        //make sure they aren't choosing the already loaded license
        File existingLicense = new File("./Data/CompanyInfo.enc");
        
        if(licenseFile.getAbsolutePath().toString().equals(existingLicense.getAbsolutePath().toString())){
            
            System.out.println("The files are equal");
            JOptionPane.showMessageDialog(Main.mainFrame, "<html><center>The license file you selected is already loaded.<br>Please choose another.</center></html>");
            new LicenseDialog();
            return;
        }
        else{
            //delete the old one if there is one
            if(existingLicense.exists()){
                existingLicense.delete();
            }
            
            if(!existingLicense.exists()){
                licenseCopied = licenseFile.renameTo(new File("Data", "CompanyInfo.enc"));
                System.out.println("Tried copying the license and had a : " + licenseCopied);
                //explicitly reload MainFrame form
                if(Main.mainFrame != null){Main.mainFrame.reloadLicense();}
            }
            
            if(licenseCopied){
                System.out.println("License moved successfully");
            }
            else{
                System.out.println("File not moved successfully");
            }
        }
    }
    
    
}
