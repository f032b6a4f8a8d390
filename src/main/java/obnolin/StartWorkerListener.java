/*
 * Handles each action event by building a new ActionThread from this listener and the event and
 * starting it.
 */
package obnolin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class StartWorkerListener implements ActionListener {

  final MainFrame mainFrame;

  public StartWorkerListener(MainFrame mainFrame) {this.mainFrame = mainFrame;}

  public void actionPerformed(ActionEvent e) {
    ActionThread t = new ActionThread(this, e);
    t.start();
  }
}
