package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

/**
 * Focuses the JTextArea when the component it listens to is shown.
 */

final class RedCommentDialogAdapter
    extends ComponentAdapter {
  final RedListEditor owner;
  final JTextArea area;

  RedCommentDialogAdapter(RedListEditor editor, JTextArea textArea) {
    owner = editor;
    area = textArea;
  }

  public void componentShown(ComponentEvent e) {
    area.requestFocusInWindow();
  }
}
