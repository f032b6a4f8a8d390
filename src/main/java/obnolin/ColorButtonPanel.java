/*
 * Builds a panel with Black, Red and Delete buttons stacked in one vertical box, and leaves their
 * actions to whatever code fetches them through the getters.
 */
package obnolin;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * Panel with Black, Red and Delete buttons stacked vertically.
 */
public class ColorButtonPanel extends JPanel
{
    protected JButton red,black,delete;


    public ColorButtonPanel()
    {
        red = new JButton("Red >>>");
        black = new JButton("Black >>>");
        delete = new JButton("<< Delete");

        // Struts of 50, 50 and 25 pixels set the gaps above Black, above Red and above Delete.
        Box b = new Box(BoxLayout.Y_AXIS);
        b.add(Box.createVerticalStrut(50));
        b.add(black);
        b.add(Box.createVerticalStrut(50));
        b.add(red);
        b.add(Box.createVerticalStrut(25));
        b.add(delete);
        this.add(b);

        this.validate();


    }

    public JButton getRedButton(){return red;}
    public JButton getBlackButton(){return black;}
    public JButton getDeleteButton(){return delete;}




}
