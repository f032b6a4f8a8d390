package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

final class FocusOnShowAdapter
    extends ComponentAdapter
  {


    @Override
    public void componentShown(ComponentEvent evt)
    {
       // Moves keyboard focus into the text area each time the component becomes visible.
       textArea.requestFocusInWindow();
    }

    final JTextArea textArea;
    final AddCommentAction owner;

    FocusOnShowAdapter(AddCommentAction textAreaOwner, JTextArea jtextarea)
    {
        super();
        owner = textAreaOwner;
        textArea = jtextarea;
    }
}
