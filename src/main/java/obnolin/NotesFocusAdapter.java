package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

// Moves the focus into the editor once its component is shown.
final class NotesFocusAdapter
  extends ComponentAdapter
{
    final Object owner;
    final JTextArea editor;

    NotesFocusAdapter(Object owner, JTextArea textArea)
    {

        this.owner = owner;
        editor = textArea;

    }

    @Override
    public void componentShown(ComponentEvent e)
    {
        editor.requestFocusInWindow();
    }
}
