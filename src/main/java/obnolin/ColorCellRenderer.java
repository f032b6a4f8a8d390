/*
 * Renders a table cell whose value is a Color as an opaque label filled with that colour, with the
 * RGB components shown as a tooltip. When bordered is true, a matte border in the table's
 * selection or background colour frames the swatch; each border is built on first use and then
 * reused.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class ColorCellRenderer extends JLabel implements TableCellRenderer {
    
    /**
     * Each border is made once, from the table colour at that moment, and reused for every later
     * cell.
     */
    Border unselectedBorder = null;
    Border selectedBorder = null;
    boolean bordered = true;
    
    public ColorCellRenderer(boolean bordered) {
        this.bordered = bordered;
        setOpaque(true); //MUST do this for background to show up.
    }
    
    public Component getTableCellRendererComponent(
                            JTable table, Object color,
                            boolean isSelected, boolean hasFocus,
                            int row, int column) {
        // The cell value must be a Color; any other type throws ClassCastException here, and a
        // null value reaches getRed below and throws.
        Color newColor = (Color)color;
        setBackground(newColor);
        // When bordered is false no border is set, so the label keeps whatever border it already
        // has.
        if (bordered) {
            if (isSelected) {
                if (selectedBorder == null) {
                    // The matte edge is 2 pixels at top and bottom and 5 at the sides, so the
                    // colour shows as an inset swatch.
                    selectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
                                              table.getSelectionBackground());
                }
                setBorder(selectedBorder);
            } else {
                if (unselectedBorder == null) {
                    unselectedBorder = BorderFactory.createMatteBorder(2,5,2,5,
                                              table.getBackground());
                }
                setBorder(unselectedBorder);
            }
        }
        
        // For example, new Color(255, 128, 0) gives the tooltip "RGB value: 255, 128, 0".
        setToolTipText("RGB value: " + newColor.getRed() + ", "
                                   + newColor.getGreen() + ", "
                                   + newColor.getBlue());
        return this;
    }
}
