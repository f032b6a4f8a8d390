/*
 * Shows a two-column table of rating names that can be renamed in place, with an instruction label
 * above it and a checkbox for whether ratings go in the report. Each time a panel is built, the
 * names are copied from MainFrame.template into the static ratingNames list, and the table model
 * reads and writes that list directly. includeRatingsCheckBox is also static, so other code can
 * read both after the user edits.
 */
package obnolin;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Settings for picking the Rating Descriptions
 */

public class RatingSettingsPanel extends JPanel {

  JTable table;
  TableModel tableModel;
  /**
   * Static and reassigned in every constructor call, so it refers to the checkbox of the most
   * recently built panel.
   */
  public static JCheckBox includeRatingsCheckBox;
  public static ArrayList ratingNames = new ArrayList();
  JButton addRatingButton = new JButton("Add Rating");

  public RatingSettingsPanel(){
    System.out.println("Creating Rating Settings");
    // The table edits a copy of the template's list; Save hands it to the template.
    ratingNames = new ArrayList(MainFrame.template.getRatingNames());

    tableModel = new AbstractTableModel() {
      public int getColumnCount() { return 2; }
      public int getRowCount() { return ratingNames.size();}

      @Override
      public Class getColumnClass(int column){return getValueAt(0,column).getClass();}
      @Override
      public String getColumnName(int col){
	if(col == 0){ return "Choice"; }
	else { return "Rating Name";}
      }

      @Override
      public boolean isCellEditable(int row, int col) {
	if (col == 1) { return true; }
	else { return false; }
      }

      public Object getValueAt(int row, int col) { 
	if (col == 0) { 
          // The choice column always returns a new false and is not editable, so every box shows
          // unchecked.
          return new Boolean(false);
        } else { 
          return (String) ratingNames.get(row); 
        }
      }

      @Override
      public void setValueAt(Object value, int row, int col) {
        if (col == 1) { 
          // Edits are written straight into the static ratingNames list; fireTableCellUpdated
          // makes the table redraw that cell.
          ratingNames.set(row,((String)value));
          fireTableCellUpdated(row, col);
        }
      }
    };

    table = new JTable(tableModel);
    JScrollPane scrollPane = new JScrollPane(table);

    JLabel descriptionLabel = new JLabel("<html><center>Choose the names of the ratings you'd like to appear to the left of each section in the report.<br> To change a name simply click on it, type in the new name, click enter, then click save when you are done.<br> The program can handle descriptions of multiple words, but each word should only be 5 characters long. <br> If you would like to write something longer we suggest that you use an abbreviation which you explain in an  added document.<br><br></center></html>", SwingConstants.CENTER);
    this.setLayout(new BorderLayout());

    includeRatingsCheckBox = new JCheckBox("Check This Box To Include Ratings In The Report", MainFrame.template.showRatings);
    includeRatingsCheckBox.setHorizontalAlignment(JCheckBox.CENTER);

    this.add(descriptionLabel, BorderLayout.NORTH);
    // The table sits at the bottom, and the checkbox takes the center area between it and the
    // description.
    this.add(scrollPane, BorderLayout.SOUTH);
    this.add(includeRatingsCheckBox, BorderLayout.CENTER);
  }
}
