package obnolin;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Runs the program for the tests as its user would: one main window for the whole run, menu and
 * toolbar handlers called as their clicks call them, and the dialogs they open answered.
 */
public class Ui {

	/** Whether the licence dialog showed when the main window started. */
	public static boolean licenceDialogAtStart;

	/** The main window, started once (in evaluation mode, as without a licence). */
	public static synchronized MainFrame frame() throws Exception {
		if (Main.mainFrame == null) {
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {
					Main.mainFrame = new MainFrame();
					Main.mainFrame.setVisible(true);
				}
			});
			licenceDialogAtStart = answered(answer("Use Evaluation Version"));
		}
		return Main.mainFrame;
	}

	/** Calls a handler of the main window (onSaveInspection, ...) as its menu item does. */
	public static void click(final String handler) throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					Method m = MainFrame.class.getDeclaredMethod(handler, ActionEvent.class);
					m.setAccessible(true);
					m.invoke(Main.mainFrame, new Object[] { null });
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	/** Waits for an answering thread; true when it found its dialog. */
	public static boolean answered(Thread t) throws InterruptedException {
		t.join();
		return !failed.contains(t);
	}

	static java.util.Set failed = java.util.Collections.synchronizedSet(new java.util.HashSet());

	/** Runs code on the event thread and waits for it. */
	public static void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Answers the next dialog that shows: a file chooser with the file, an option dialog with the
	 * button of that text, a confirm dialog with JOptionPane.YES_OPTION (Integer), an input dialog
	 * with the text. Returns the thread that waits for it.
	 */
	public static Thread answer(final Object answer) {
		return answer(answer, null);
	}

	/** Answers the next dialog as above, after handing its message (the panel it shows) to prepare. */
	public static Thread answer(final Object answer, final Consumer prepare) {
		Thread t = new Thread() {
			public void run() {
				for (int i = 0; i < 300; i++) {
					try {
						Thread.sleep(100);
						final Container pane = shownDialogPane(answer instanceof File);
						if (pane == null)
							continue;
						SwingUtilities.invokeAndWait(new Runnable() {
							public void run() {
								if (pane instanceof JFileChooser) {
									((JFileChooser) pane).setSelectedFile((File) answer);
									((JFileChooser) pane).approveSelection();
								} else {
									JOptionPane option = (JOptionPane) pane;
									if (prepare != null)
										prepare.accept(option.getMessage());
									if (option.getWantsInput()) {
										option.setInputValue(answer);
										option.setValue(Integer.valueOf(JOptionPane.OK_OPTION));
									} else {
										option.setValue(answer);
									}
								}
							}
						});
						return;
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
				}
				failed.add(this);
			}
		};
		t.start();
		return t;
	}

	static Container shownDialogPane(boolean chooser) {
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++) {
			if (windows[i] instanceof Dialog && windows[i].isShowing()) {
				Container found = find(windows[i]);
				if (found != null && (found instanceof JFileChooser) == chooser)
					return found;
			}
		}
		return null;
	}

	static Container find(Container c) {
		if (c instanceof JFileChooser || c instanceof JOptionPane)
			return c;
		Component[] children = c.getComponents();
		for (int i = 0; i < children.length; i++) {
			if (children[i] instanceof Container) {
				Container found = find((Container) children[i]);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
