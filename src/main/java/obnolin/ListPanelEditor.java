/*
 * Opens an edit dialog when an entry in the owner's central status list is double-clicked,
 * pre-filled with that entry's text. On OK it writes non-empty text back to the same index in
 * damageStatuses and repaints the list.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class ListPanelEditor extends MouseAdapter
{
    final DamagePanel owner;

    ListPanelEditor(DamagePanel panel)
    {
        super();
        owner = panel;
    }

    public void mouseClicked(MouseEvent ex)
    {

        // Single clicks are ignored here and only change the list's selection.
        if (ex.getClickCount() != 2)
        {
            return;
        }

        // On a non-empty list locationToIndex returns the nearest row, so clicking below the last
        // entry edits it; the size check below covers the empty case, where it returns -1.
        int index = owner.statusList.locationToIndex(ex.getPoint());

        // nothing to edit when the list is empty
        if (owner.damageStatuses.size() <= 0)
        {
            return;
        }

        JTextArea textAreaCustomComment;

        final JScrollPane scroll =
                new JScrollPane(textAreaCustomComment =
                new JTextArea(owner.damageStatuses.elementAt(index).toString(), 8, 80));

        scroll.setSize(300, 300);

        textAreaCustomComment.setLineWrap(true);
        textAreaCustomComment.setWrapStyleWord(true);

        SpellChecker.register(textAreaCustomComment);
        textAreaCustomComment.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));

        Object[] options =
        {"OK", "Cancel"};

        JOptionPane pane = new JOptionPane(scroll, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION,
                null, options, options[0]);

        JDialog dialog = pane.createDialog(Main.mainFrame, "Enter new comment text");

        dialog.addComponentListener(new StatusCommentDialogAdapter(this, textAreaCustomComment));

        // Modal: blocks input to the main frame until the dialog closes, so index still points at
        // the same entry afterwards.
        dialog.setVisible(true);

        String picked = (String) pane.getValue();

        dialog.dispose();

        if (!"OK".equals(picked))
        {
            return;
        }

        String text = textAreaCustomComment.getText();

        // Clearing the text and pressing OK keeps the old entry.
        if (text == null || text.length() <= 0)
        {
            return;
        }

        // Writes into the Vector the JList displays, so updateUI is enough to show the change.
        owner.damageStatuses.setElementAt(text, index);

        owner.statusList.updateUI();

    }

    public void mouseEntered(MouseEvent ex)
    {
    }

    public void mouseExited(MouseEvent ex)
    {
    }
}
