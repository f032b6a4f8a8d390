package obnolin;

import java.awt.event.ActionEvent;

/**
 * Hands a menu event to the main frame on a thread of its own.
 */
public class ActionThread extends Thread {

	final StartWorkerListener listener;
	final ActionEvent event;

	public ActionThread(StartWorkerListener listener, ActionEvent event) {
		this.listener = listener;
		this.event = event;
	}

	public void run() {
		listener.mainFrame.onMenuAction(event);
	}
}
