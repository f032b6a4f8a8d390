package obnolin;

import java.awt.Desktop;
import java.net.URI;

/**
 * Opens a web address in the system's browser; the browser is the host's.
 */
public class BrowserLauncher {

	public static void openUrl(String url) {
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			System.out.println("Could not open the browser for " + url + ": " + e);
		}
	}
}
