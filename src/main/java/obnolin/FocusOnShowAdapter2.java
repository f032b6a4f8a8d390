package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

/**
 * Listens for a component becoming visible and moves keyboard focus to the given text area.
 */
final class FocusOnShowAdapter2 extends ComponentAdapter
{

    final JTextArea area;
    final BlackListEditor owner;

    FocusOnShowAdapter2(BlackListEditor view, JTextArea jtextarea)
    {
        super();
        owner = view;
        area = jtextarea;
    }

    // Gives the text area the focus as soon as it becomes visible
    @Override
    public void componentShown(ComponentEvent componentevent)
    {
        area.requestFocusInWindow();
    }
}
