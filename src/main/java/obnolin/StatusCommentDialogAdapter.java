package obnolin;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JTextArea;

/**
 * Requests focus for the text area when the component is "shown".
 */

final class StatusCommentDialogAdapter extends ComponentAdapter {

  final JTextArea targetArea;
  final ListPanelEditor owner;

  /**
   * The owner is stored but never read in this class.
   */
  StatusCommentDialogAdapter(ListPanelEditor owner, JTextArea targetArea) {
    super();
    this.owner = owner;
    this.targetArea = targetArea;
  }
  /**
   * Uses requestFocusInWindow, which only asks for focus inside the current window and never
   * brings another window to the front.
   */
  @Override
  public void componentShown(ComponentEvent e) {
    targetArea.requestFocusInWindow();
  }
}
