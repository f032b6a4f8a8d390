/*
 * Builds the first wizard page, where the user picks one of six page layouts from a group of radio
 * buttons. The constructor sets up a logger, builds the form and starts the embedded WizardPanel
 * with its initial button flags. Clicking a button switches those flags to a second pattern and
 * passes the button's label text to wizardPanel.setPanelType, so that text is the value the next
 * steps receive. The panel contains its own WizardPanel at the bottom and exposes it through a
 * public field and a getter that return the same object.
 */
package obnolin;

import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class PageTypePanel extends JPanel{
    Logger logger;
    
    /** Creates a new instance of PageTypePanel */
    public PageTypePanel() {
        //create the logger to record important info in the temp folder
        MainFrame.logger.info("About to load logger in WizardPanel1");
        // Logger.getLogger returns the same named logger each time, so the handler check below
        // stops a second FileHandler, and duplicate log lines, when another PageTypePanel is
        // created.
        logger = Logger.getLogger(this.getClass().getName());
        try{
            if (logger.getHandlers().length == 0) {
                // Append mode keeps earlier runs' entries. If the file cannot be opened, for
                // example because Data/Temp does not exist, the IOException is dropped and
                // messages go only to parent handlers.
                FileHandler fileHandler = new FileHandler("Data/Temp/WizardPanel1.log",true);
                logger.addHandler(fileHandler);
            }
        }
        catch(IOException e){}
        
        //init the gui
        logger.info("Initializing components in Wizard Panel 1");
        // wizardPanel is created inside initComponents, so it must run before setButtonsEnabled,
        // or that call would throw on a null field.
        initComponents();
        //start off disabling all buttons but the cancel button
        logger.info("Setting button status in Wizard Panel 1");
        // These four flags hold until the user picks a layout; onButtonChosen then switches them
        // to true, false, true, false.
        wizardPanel.setButtonsEnabled(true, false, false, false);
        logger.info("Finished setting button status in Wizard Panel 1");
        
    }
    
     /**
      * Returns the same object as the public wizardPanel field.
      */
     public WizardPanel getWizardPanel(){
        return wizardPanel;
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents(){//GEN-BEGIN:initComponents

        // The ButtonGroup keeps at most one of the six layout buttons selected; none is selected
        // when the page opens.
        buttonGroup = new javax.swing.ButtonGroup();
        instructionLabel = new javax.swing.JLabel();
        buttonPanel = new javax.swing.JPanel();
        oneDamagePanelButton = new javax.swing.JRadioButton();
        twoDamagePanelsButton = new javax.swing.JRadioButton();
        onePanelSelectionButton = new javax.swing.JRadioButton();
        twoSelectionPanelsButton = new javax.swing.JRadioButton();
        damageAndSelectionButton = new javax.swing.JRadioButton();
        damageAndTwoSelectionsButton = new javax.swing.JRadioButton();
        wizardPanel = new WizardPanel();

        setAlignmentX(0.0F);
        // Equal minimum, maximum and preferred sizes fix the page at 350 by 400 pixels.
        setMaximumSize(new java.awt.Dimension(350, 400));
        setMinimumSize(new java.awt.Dimension(350, 400));
        setPreferredSize(new java.awt.Dimension(350, 400));
        setLayout(new java.awt.BorderLayout());

        instructionLabel.setText("<html><center><br>What would you like to have on your new panel? A damage panel is a section that has a list of items possibly wrong and a red and black section to move the items into. A selection panel is one list used for selecting types of materials, locations, etc.<br><br><br></center></html>");
        instructionLabel.setAlignmentX(0.5F);
        instructionLabel.setMaximumSize(new java.awt.Dimension(350, 70));
        instructionLabel.setMinimumSize(new java.awt.Dimension(350, 70));
        instructionLabel.setPreferredSize(new java.awt.Dimension(350, 70));
        // BorderLayout honors the 70-pixel preferred height of the north label and the 40-pixel
        // height of the south wizardPanel, and gives the center the rest: 400 - 70 - 40 = 290
        // pixels.
        add(instructionLabel, java.awt.BorderLayout.NORTH);

        buttonPanel.setMaximumSize(new java.awt.Dimension(350, 90));
        buttonPanel.setMinimumSize(new java.awt.Dimension(350, 90));
        buttonPanel.setPreferredSize(new java.awt.Dimension(350, 90));
        // The six buttons stack vertically; zero borders and margins trim each one's height, since
        // six rows share the 90-pixel panel, about 15 pixels each.
        buttonPanel.setLayout(new javax.swing.BoxLayout(buttonPanel, javax.swing.BoxLayout.Y_AXIS));

        buttonGroup.add(oneDamagePanelButton);
        oneDamagePanelButton.setText("1 Damage Panel");
        oneDamagePanelButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        oneDamagePanelButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        // Every layout button uses the same handler, which tells them apart only by their label
        // text.
        oneDamagePanelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonChosen(evt);
            }
        });

        buttonPanel.add(oneDamagePanelButton);

        buttonGroup.add(twoDamagePanelsButton);
        twoDamagePanelsButton.setText("2 Damage Panels");
        twoDamagePanelsButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        twoDamagePanelsButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        twoDamagePanelsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonChosen(evt);
            }
        });

        buttonPanel.add(twoDamagePanelsButton);

        buttonGroup.add(onePanelSelectionButton);
        onePanelSelectionButton.setText("1 Selection Panel");
        onePanelSelectionButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        onePanelSelectionButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        onePanelSelectionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonChosen(evt);
            }
        });

        buttonPanel.add(onePanelSelectionButton);

        buttonGroup.add(twoSelectionPanelsButton);
        twoSelectionPanelsButton.setText("2 Selection Panels");
        twoSelectionPanelsButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        twoSelectionPanelsButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        twoSelectionPanelsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonChosen(evt);
            }
        });

        buttonPanel.add(twoSelectionPanelsButton);

        buttonGroup.add(damageAndSelectionButton);
        damageAndSelectionButton.setText("1 Damage Panel & 1 Selection Panel");
        damageAndSelectionButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        damageAndSelectionButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        damageAndSelectionButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonChosen(evt);
            }
        });

        buttonPanel.add(damageAndSelectionButton);

        buttonGroup.add(damageAndTwoSelectionsButton);
        damageAndTwoSelectionsButton.setText("1 Damage Panel & 2 Selection Panels");
        damageAndTwoSelectionsButton.setBorder(BorderFactory.createEmptyBorder(0,0,0,0));
        damageAndTwoSelectionsButton.setMargin(new java.awt.Insets(0, 0, 0, 0));
        damageAndTwoSelectionsButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onButtonChosen(evt);
            }
        });

        buttonPanel.add(damageAndTwoSelectionsButton);

        add(buttonPanel, java.awt.BorderLayout.CENTER);

        wizardPanel.setAlignmentX(0.0F);
        wizardPanel.setMaximumSize(new java.awt.Dimension(350, 40));
        wizardPanel.setMinimumSize(new java.awt.Dimension(350, 40));
        wizardPanel.setPreferredSize(new java.awt.Dimension(350, 40));
        // Titles the embedded wizard bar for this first step.
        wizardPanel.setPageTitle("Start Page");
        add(wizardPanel, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents
    
    /**
     * Runs on every click, including a click on the button already selected, so the flags and
     * panel type are sent again each time.
     */
    private void onButtonChosen(java.awt.event.ActionEvent evt) {
        wizardPanel.setButtonsEnabled(true, false, true, false);
        // The cast holds because only the six radio buttons register this handler; choosing "2
        // Damage Panels" passes exactly that string to setPanelType, so renaming a label changes
        // the value sent.
        String buttonText = ((JRadioButton)evt.getSource()).getText();
        System.out.println("Button chosen: " + buttonText);
        wizardPanel.setPanelType(buttonText);
    }
    
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JRadioButton damageAndSelectionButton;
    private javax.swing.JRadioButton damageAndTwoSelectionsButton;
    private javax.swing.JLabel instructionLabel;
    private javax.swing.JRadioButton oneDamagePanelButton;
    private javax.swing.JRadioButton onePanelSelectionButton;
    private javax.swing.JRadioButton twoDamagePanelsButton;
    private javax.swing.JRadioButton twoSelectionPanelsButton;
    private javax.swing.JPanel buttonPanel;
    /**
     * Public as well as returned by getWizardPanel, so outside code can reach the wizard bar
     * either way.
     */
    public WizardPanel wizardPanel;
    // End of variables declaration//GEN-END:variables
    
}
