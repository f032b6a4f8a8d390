/*
 * Opens an edit dialog when a black-list entry is double-clicked, pre-filled with that entry's
 * text. On OK it writes non-empty text back to the same index in the owner's blackStatuses and
 * repaints the list.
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

final class BlackListEditor extends MouseAdapter
{
    final DamagePanel owner;

    BlackListEditor(DamagePanel panel)
    {
        super();
        owner = panel;
    }

    public void mouseClicked(MouseEvent e)
    {

        // Single clicks are ignored here and only change the list's selection.
        if (e.getClickCount() != 2)
        {
            return;
        }

        // locationToIndex gives the nearest row, so a double click below the last entry edits the
        // last one; it is -1 only when the list is empty.
        int index = owner.blackList.locationToIndex(e.getPoint());

        // nothing to edit when the list is empty
        if (index < 0)
        {
            return;
        }

        JTextArea textAreaCustomComment;
        final JScrollPane scroll =
                new JScrollPane(textAreaCustomComment = new JTextArea(owner.blackStatuses.elementAt(index).toString(), 8, 80));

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

        dialog.addComponentListener(new BlackCommentDialogAdapter(this, textAreaCustomComment));

        // The modal dialog blocks input to the main frame until it closes, so the list cannot
        // change meanwhile and index stays valid for the write below.
        dialog.setVisible(true);

        String picked = (String) pane.getValue();

        dialog.dispose();

        if (!"OK".equals(picked))
        {
            return;
        }

        String text = textAreaCustomComment.getText();

        // Clearing the text and pressing OK keeps the old entry instead of removing it.
        if (text == null || text.length() <= 0)
        {
            return;
        }

        owner.blackStatuses.setElementAt(text, index);
        owner.blackList.updateUI();
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }
}
