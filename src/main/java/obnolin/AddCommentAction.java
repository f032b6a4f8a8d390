/*
 * Shows a modal dialog for typing a new status and appends any non-empty text to the owning
 * panel's damageStatuses, then repaints that list. Choosing "Add Another Comment" clicks the
 * panel's add button again, which runs this same action for one more dialog.
 */
package obnolin;

import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

final class AddCommentAction implements ActionListener
{
    final DamagePanel owner;

    AddCommentAction(DamagePanel panel)
    {
        owner = panel;
    }

    public void actionPerformed(ActionEvent e)
    {
        JTextArea textAreaCustomComment = new JTextArea("", 8, 80);
        JScrollPane scroll = new JScrollPane(textAreaCustomComment);

        scroll.setSize(300, 300);

        textAreaCustomComment.setLineWrap(true);
        textAreaCustomComment.setWrapStyleWord(true);

        SpellChecker.register(textAreaCustomComment);
        textAreaCustomComment.addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));

        Object[] options =
        {"OK", "Add Another Comment", "Cancel"};
        // options[1] makes "Add Another Comment" the default button rather than "OK".
        JOptionPane pane = new JOptionPane(scroll, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION,
                null, options, options[1]);

        JDialog dialog = pane.createDialog(Main.mainFrame, "Enter comment text");

        dialog.addComponentListener(new AddCommentDialogAdapter(this, textAreaCustomComment));

        // The dialog from createDialog is modal, so this call blocks until a button is pressed or
        // the window is closed; only then is the chosen value read.
        dialog.setVisible(true);

        String picked = (String) pane.getValue();

        dialog.dispose();

        // Cancel or closing the window returns here without reading the text.
        if (!"OK".equals(picked) && !"Add Another Comment".equals(picked))
        {
            return;
        }

        String text = textAreaCustomComment.getText();

        // Blank input is dropped, but "Add Another Comment" below still opens a new dialog.
        if (text != null && text.length() > 0)
        {
            owner.damageStatuses.add(text);
            owner.statusList.updateUI();
        }

        if (picked.equals("Add Another Comment"))
        {
            // doClick runs this listener synchronously, so each further comment nests one call
            // deeper until OK or Cancel ends the chain.
            owner.addCommentButton.doClick();
        }
    }
}
