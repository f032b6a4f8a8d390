/*
 * Shows one check box per rating name from MainFrame.template, stacked vertically. Every panel
 * built is recorded in a static list so refreshAll can relabel all of them when the names change.
 * Boxes whose name is empty are hidden on refresh.
 */
package obnolin;

import java.awt.Dimension;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class RatingCheckPanel extends JPanel {
	/**
	 * The length comes from the static ratingNames, read once at class initialization, so later
	 * changes in the number of names do not change the number of boxes.
	 */
	JCheckBox [] ratingBoxes = new JCheckBox[ratingNames.size()];
	
	public JCheckBox [] getRatingBoxes() {
	    return ratingBoxes;
	}
	
	/**
	 * Copies selection by index; cb needs at least as many entries as ratingBoxes or
	 * ArrayIndexOutOfBoundsException is thrown.
	 */
	public void copySelection(JCheckBox [] cb) {
	    for (int i = 0; i < ratingBoxes.length; i++) {
		ratingBoxes[i].setSelected(cb[i].isSelected());
	    }
	}
	
	/**
	 * The constructor appends each new panel here so refreshAll reaches it.
	 */
	static ArrayList instances = new ArrayList();
	
	public static void refreshAll() {
	    for (int i = 0; i < instances.size(); i++) {
		RatingCheckPanel p = (RatingCheckPanel)instances.get(i);
		p.refreshRatingNames();
	    }
	}
	public void refreshRatingNames() {
	    // Reads the current names; if the list is shorter than the boxes, get throws and the catch
	    // below leaves the remaining boxes unchanged.
	    ArrayList ratingNames = MainFrame.template.getRatingNames();
	    try{
		for (int i = 0; i < ratingBoxes.length; i++) {
		    ratingBoxes[i].setText((String)ratingNames.get(i));
		    // An empty name hides its box, so a template can use fewer ratings than there are
		    // boxes.
		    if (((String)ratingNames.get(i)).equals("")) {
			ratingBoxes[i].setVisible(false);
		    }
		    else {
			ratingBoxes[i].setVisible(true);
		    }
		    revalidate();
		    this.updateUI();
		}
	    }
	    catch (Exception e) {
		e.printStackTrace();
	    }
	}

static ArrayList ratingNames = MainFrame.template.getRatingNames();
public RatingCheckPanel() {
    super();
    System.out.println();
    instances.add(this);
        this.setLayout(new BoxLayout(this,BoxLayout.Y_AXIS));
        for(int i=0;i<ratingBoxes.length;i++){
            // Labels come from the static list read at class load, and empty-named boxes stay
            // visible until refreshRatingNames runs.
            ratingBoxes[i] = new JCheckBox((String)ratingNames.get(i));
        }
        for(int i=0;i<ratingBoxes.length;i++){
            // The empty border indents each box 35 pixels from the left.
            ratingBoxes[i].setBorder(BorderFactory.createEmptyBorder(10,35,10,10));
            add(ratingBoxes[i]);
        }
	 this.setPreferredSize(new Dimension(100,250));
	 this.setVisible(true);
	 
    }
}
