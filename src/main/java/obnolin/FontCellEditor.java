/*
 * Edits a FontInfo table cell through a button instead of an inline field. When editing starts,
 * getTableCellEditorComponent stores the cell's FontInfo and hands the table the shared button. A
 * click opens a modal Save/Cancel dialog around a FontPreviewPanel preloaded with that font. Save
 * replaces fontInfo with the dialog's result, or with a default FontInfo when the dialog returns
 * none. Either outcome ends editing, so the table reads back getCellEditorValue.
 */
package obnolin;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractCellEditor;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class FontCellEditor extends AbstractCellEditor implements TableCellEditor,ActionListener  {
    
    /**
     * Holds the value of the cell being edited; each call to getTableCellEditorComponent sets it,
     * and the table reads it back through getCellEditorValue.
     */
    FontInfo fontInfo;
    /**
     * One button is reused for every cell this editor handles; the table shows it while the cell
     * is being edited.
     */
    JButton editButton = new JButton();
    FontPreviewPanel fontDialog;
    
    public FontCellEditor() {
        editButton.setActionCommand("edit");
        editButton.addActionListener(this);
        editButton.setBorderPainted(false);
    }

    public void actionPerformed(ActionEvent e) {
        if ("edit".equals(e.getActionCommand())) {
            //EDIT button clicked, open the font dialog
            //fontInfo has info for the font choosen previously
            //keep a reference to the font before editing
            FontInfo backupFont = fontInfo;
            System.out.println("EDIT equals actionperformed");
            // The cell value must be a non-null FontInfo; a null value would throw here before the
            // dialog opens.
            System.out.println("Data before edit: " + fontInfo.fontFamilyName + ", " + fontInfo.getFontColor() + ", " + fontInfo.getFontSize() + ", " + fontInfo.getFontStyle());

            //open the dialog and send it the font to have the object preview it
            fontDialog = new FontPreviewPanel("Section Font Info");
            fontDialog.loadFontSettings(fontInfo);

            Object[] options2 = new Object[]{"Save", "Cancel"};
            // Returns the index of the chosen option: 0 for Save, 1 for Cancel, or -1 if the
            // dialog window is closed. Only 0 changes the font.
            int selectedValue = JOptionPane.showOptionDialog(Main.mainFrame, fontDialog, "Section Font Settings", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options2, options2[0]);
            System.out.println("Font Settings result: " + selectedValue);
            if(selectedValue == 0){
                if (fontDialog.getFontInfo() != null) {
                    fontInfo = fontDialog.getFontInfo();
                    System.out.println("Set new font info");
                } else {
                    fontInfo = new FontInfo();
                    System.out.println("Went with the default font");
                }
            }
            else{
                System.out.println("User cancelled");
            }

            // Editing is stopped after Cancel as well, and the table then stores the unchanged
            // fontInfo back into the cell.
            fireEditingStopped();
        } else {
            System.out.println("ok was pressed");
        }

    }

    public Object getCellEditorValue() {
        return fontInfo;
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {

        // A cell value that is not a FontInfo throws ClassCastException here.
        fontInfo = (FontInfo) value;
        return editButton;
    }
}
