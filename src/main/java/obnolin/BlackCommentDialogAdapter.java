package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

/**
 * Listens for a component becoming visible and moves keyboard focus to the given text area.
 */
final class BlackCommentDialogAdapter extends ComponentAdapter
{

    final JTextArea area;
    final BlackListEditor owner;

    BlackCommentDialogAdapter(BlackListEditor view, JTextArea textArea)
    {
        super();
        owner = view;
        area = textArea;
    }

    // Gives the text area the focus as soon as it becomes visible
    @Override
    public void componentShown(ComponentEvent e)
    {
        area.requestFocusInWindow();
    }
}
