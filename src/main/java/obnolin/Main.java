package obnolin;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class Main {

	/** Creates a new instance of Main */
	public Main() {
		System.out.println("in Main");

	}

	private static void createAndShowGui() {
		System.out.println("In createAndShowGUI");
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String osName = System.getProperty("os.name");
		String osPrefix = osName.substring(0, 3);
		System.out.println("->" + osPrefix + "<-");
		
		

		if (osPrefix.equalsIgnoreCase("Mac")) {
			System.setProperty("apple.laf.useScreenMenuBar", "true");

			System.setProperty(
					"com.apple.mrj.application.apple.menu.about.name",
					"Home Inspector Pro");

		}
		mainFrame = new MainFrame();
		mainFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// The following line makes the program full screen 
		mainFrame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		mainFrame.setVisible(true);
		// an inspection named on the command line opens at once
		if (!startupArgument.equals("")) {
			mainFrame.onOpenInspection(null);
		}
	}

	public static MainFrame mainFrame;
	public static String startupArgument = "";

	public static void main(String args[]) {
		System.out.println("In main");

		if (args.length > 0) {
			startupArgument = args[0];
			System.out.println(startupArgument);
		}

		// schedule a job for the event-dispatching thread:
		// creating and showing this application's GUI.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowGui();
			}
		});

	}
}
