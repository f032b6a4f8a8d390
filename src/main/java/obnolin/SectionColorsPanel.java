/*
 * Shows the sections as a JTable whose model asks ReportTabbedPane's static list on every call, so
 * rows follow the current section count and order. Print and font cells are edited in the table.
 * Border and header colours are changed by clicking the cell, which opens a colour chooser and
 * writes the choice back through the model. Move Up and Move Down swap two neighbouring sections
 * in that shared list, which changes the print order everywhere it is read.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

/**
 * Report Settings > Section Colors & Print Order: a row per section in print order, with whether
 * it prints, its title font and its border and header colours. Edits apply to the sections at once.
 */
public class SectionColorsPanel extends JPanel implements ActionListener {

	/**
	 * Column indexes; column 1, the section name, has no constant and is served by the default
	 * branch of getValueAt.
	 */
	static final int PRINT = 0, FONT = 2, BORDER = 3, HEADER = 4;
	String[] columnNames = { "Print", "Section", "Title Font", "Border Color", "Header Color" };
	JButton moveUpButton = new JButton("Move Up");
	JButton moveDownButton = new JButton("Move Down");

	AbstractTableModel model = new AbstractTableModel() {
		public int getRowCount() {
			return ReportTabbedPane.getTabbedPaneCount();
		}

		public int getColumnCount() {
			return columnNames.length;
		}

		public String getColumnName(int column) {
			return columnNames[column];
		}

		// Boolean for the print column lets JTable draw and edit it as a check box.
		public Class getColumnClass(int column) {
			return column == PRINT ? Boolean.class : Object.class;
		}

		// Colour columns stay read-only in the table; the mouse listener below edits them instead.
		public boolean isCellEditable(int row, int column) {
			return column == PRINT || column == FONT;
		}

		public Object getValueAt(int row, int column) {
			ReportTabbedPane section = ReportTabbedPane.getTabbedPane(row);
			switch (column) {
			case PRINT: return Boolean.valueOf(section.isPrintChoice());
			case FONT: return section.getFontInfo();
			case BORDER: return section.getBorderColor();
			case HEADER: return section.getHeaderBackgroundColor();
			default: return section.getTabName();
			}
		}

		public void setValueAt(Object value, int row, int column) {
			ReportTabbedPane section = ReportTabbedPane.getTabbedPane(row);
			if (column == PRINT)
				section.setPrintChoice(((Boolean) value).booleanValue());
			else if (column == FONT)
				section.setFontInfo((FontInfo) value);
			else if (column == BORDER)
				section.setBorderColor((Color) value);
			else if (column == HEADER)
				section.setHeaderBackgroundColor((Color) value);
			// Repaints the changed row so the renderers show the new value.
			fireTableRowsUpdated(row, row);
		}
	};
	JTable table = new JTable(model);

	public SectionColorsPanel() {
		super(new BorderLayout());
		table.getColumnModel().getColumn(FONT).setCellRenderer(new FontCellRenderer(true));
		table.getColumnModel().getColumn(FONT).setCellEditor(new FontCellEditor());
		table.getColumnModel().getColumn(BORDER).setCellRenderer(new ColorCellRenderer(true));
		table.getColumnModel().getColumn(HEADER).setCellRenderer(new ColorCellRenderer(true));
		table.setRowHeight(24);
		table.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int row = table.rowAtPoint(e.getPoint());
				int column = table.columnAtPoint(e.getPoint());
				// Row is -1 when the click falls below the last row.
				if (row >= 0 && (column == BORDER || column == HEADER)) {
					Color chosen = JColorChooser.showDialog(SectionColorsPanel.this, columnNames[column],
							(Color) model.getValueAt(row, column));
					// A cancelled chooser returns null and leaves the colour as it was.
					if (chosen != null)
						model.setValueAt(chosen, row, column);
				}
			}
		});
		JScrollPane scroll = new JScrollPane(table);
		scroll.setPreferredSize(new Dimension(600, 350));
		add(scroll, BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		buttons.add(moveUpButton);
		buttons.add(moveDownButton);
		moveUpButton.addActionListener(this);
		moveDownButton.addActionListener(this);
		add(buttons, BorderLayout.SOUTH);
	}

	/** Moves the chosen section one place up or down in the print order. */
	public void actionPerformed(ActionEvent e) {
		int row = table.getSelectedRow();
		int other = e.getSource() == moveUpButton ? row - 1 : row + 1;
		// Stops with no selection, at the top on Move Up (row 0 gives other -1) and at the bottom
		// on Move Down (the last row gives other equal to the row count).
		if (row < 0 || other < 0 || other >= model.getRowCount())
			return;
		ReportTabbedPane section = ReportTabbedPane.getTabbedPane(row);
		ReportTabbedPane.setTabbedPane(row, ReportTabbedPane.getTabbedPane(other));
		ReportTabbedPane.setTabbedPane(other, section);
		// Reloading the whole table drops the selection, so it is set again on the moved section
		// and a second click keeps moving the same one; row 3 moved up is selected again at row 2.
		model.fireTableDataChanged();
		table.setRowSelectionInterval(other, other);
	}
}
