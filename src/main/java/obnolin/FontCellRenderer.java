/*
 * Renders each table cell, whose value must be a FontInfo, as a label showing its name in that
 * font's family and style at 12 points, in its color on white; selection and focus are ignored.
 */
package obnolin;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public class FontCellRenderer
    extends JLabel implements TableCellRenderer {

  public FontCellRenderer(boolean isBordered) {
    // Opaque, so the white background is painted.
    setOpaque(true);

  }

  public Component getTableCellRendererComponent(JTable table, Object fi,
      boolean isSelected,
      boolean hasFocus, int row, int column) {
    FontInfo fontInfo = (FontInfo) fi;
    Font font = new Font(fontInfo.getFontFamilyName(), fontInfo.getFontStyle(),12);
    setText(fontInfo.getName());
    setFont(font);
    setForeground(fontInfo.getFontColor());
    setBackground(Color.WHITE);
    this.setToolTipText("Section font size, color and type");
    return this;
  }

}
