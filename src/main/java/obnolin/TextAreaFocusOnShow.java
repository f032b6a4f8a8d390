package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

/**
 * Focuses the JTextArea when the component it listens to is shown.
 */

final class TextAreaFocusOnShow
    extends ComponentAdapter {
  final RedListEditor owner;
  final JTextArea area;

  TextAreaFocusOnShow(RedListEditor editordialog, JTextArea jtextarea) {
    owner = editordialog;
    area = jtextarea;
  }

  public void componentShown(ComponentEvent componentevent) {
    area.requestFocusInWindow();
  }
}
