/*
 * Builds a panel with a "Cabinets" header label and a tabbed pane holding a background color
 * chooser and a FontPreviewPanel tab. Choosing a color repaints the header label in that color and
 * stores it in the static backgroundColor, so other code can read the latest choice.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ColorPanel extends JPanel implements ChangeListener {
  JLabel cabinetsLabel = new JLabel("Cabinets", SwingConstants.CENTER);
  JLabel swatchLabel;
  /**
   * Shared by every instance and stays null until the first color is chosen; each choice in any
   * panel overwrites it.
   */
  public static Color backgroundColor;
  FontPreviewPanel extraTab = new FontPreviewPanel();

  private javax.swing.JColorChooser colorChooser;
  private javax.swing.JTabbedPane tabbedPane;
  private javax.swing.JPanel centerPanel;
  private javax.swing.JPanel headerPanel;
  
  public ColorPanel() {
    // Has to run first: it creates headerPanel, tabbedPane and colorChooser, which the lines below
    // use.
    buildLayout();
    //Set up color chooser for setting the background color
    colorChooser.getChooserPanels();
    //Use an empty panel as the preview component.
    colorChooser.setPreviewPanel(new JPanel());
   
    colorChooser.setName("backgroundColorChooser");
    //Create the swatch label.
    swatchLabel = new JLabel(" ");
    swatchLabel.setOpaque(true);
    swatchLabel.setBackground(Color.white);
    swatchLabel.setPreferredSize(new Dimension(100, 75));
    // Set up cabinets label
    cabinetsLabel.setOpaque(true);
    cabinetsLabel.setFont(new Font("TimesRoman", Font.BOLD, 24));
    cabinetsLabel.setPreferredSize(new Dimension(100, 40));
    // Reads MainFrame.template, so that template must be set before this panel is built.
    cabinetsLabel.setBackground(MainFrame.template.itemDescriptionShadeColor);
    
    headerPanel.add(cabinetsLabel, BorderLayout.CENTER);

 // Set up tabbed pane 
    tabbedPane.add(extraTab);
    
  }
  
  private void buildLayout() {

    headerPanel = new javax.swing.JPanel();
    centerPanel = new javax.swing.JPanel();
    tabbedPane = new javax.swing.JTabbedPane();
    colorChooser = new javax.swing.JColorChooser();

    setLayout(new java.awt.BorderLayout());

    headerPanel.setLayout(new java.awt.BorderLayout());

    add(headerPanel, java.awt.BorderLayout.NORTH);

    centerPanel.setLayout(new java.awt.BorderLayout());
    // Listening on the selection model means any color change, from any chooser panel, calls
    // stateChanged.
    colorChooser.getSelectionModel().addChangeListener(this);
    tabbedPane.addTab("Background Color", colorChooser);

    centerPanel.add(tabbedPane, java.awt.BorderLayout.CENTER);

    add(centerPanel, java.awt.BorderLayout.CENTER);
  }
  
  public void stateChanged(ChangeEvent e){
    // Change the background color of the cabinets label
    // whenever a new color is selected.
    System.out.println("New color chosen");
    // Updates the shared color before repainting the label, so both always show the same choice.
    backgroundColor = colorChooser.getColor();
    cabinetsLabel.setBackground(backgroundColor);
  }
}
