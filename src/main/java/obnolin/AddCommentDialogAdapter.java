/*
 * Asks for keyboard focus on the given text area whenever the component it listens to becomes
 * visible, so typed text goes straight into it; the owner is only stored.
 */
package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

final class AddCommentDialogAdapter
    extends ComponentAdapter
  {


    @Override
    public void componentShown(ComponentEvent evt)
    {
       textArea.requestFocusInWindow();
    }

    final JTextArea textArea;
    final AddCommentAction owner;

    AddCommentDialogAdapter(AddCommentAction textAreaOwner, JTextArea textArea)
    {
        super();
        owner = textAreaOwner;
        this.textArea = textArea;
    }
}
