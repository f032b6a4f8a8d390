/*
 * Tests report upload against ReportPortal, served on a local socket. submit answers the message
 * dialog that LicenseReportSender shows and keeps its text in shown, so each test can check both
 * the returned flag and what the user was told.
 */
package obnolin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.Consumer;

import org.junit.Test;

import portal.ReportPortal;

public class UploadTest {

	/**
	 * Text of the last dialog answered by submit, written from the answering thread.
	 */
	static String shown;

	/**
	 * The OK answer is queued first because submitReport shows its message dialog on the event
	 * thread, which blocks the call until the dialog is answered.
	 */
	static boolean submit(final File pdf, final String user) throws Exception {
		final boolean[] result = new boolean[1];
		Ui.answer("OK", new Consumer() {
			public void accept(Object message) {
				shown = String.valueOf(message);
			}
		});
		Ui.edt(new Runnable() {
			public void run() {
				result[0] = LicenseReportSender.submitReport(pdf, user, "secret", Calendar.getInstance(), "", "", "",
						"Ann Buyer", "ann@example.com", "12 Elm St", "Springfield", "CA", "90000", true, false);
			}
		});
		return result[0];
	}

	@Test
	public void theReportReachesThePortalWhoseReplyIsShown() throws Exception {
		InspectionTest.fill();
		File pdf = ReportTest.generate("upload");
		// Binds loopback port 8080 with a backlog of 1; the portal thread accepts and handles
		// exactly one request.
		final ServerSocket server = new ServerSocket(8080, 1, InetAddress.getByName("127.0.0.1"));
		Thread portal = new Thread() {
			public void run() {
				try {
					ReportPortal.handle(server.accept());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		portal.start();
		try {
			assertTrue(submit(pdf, "inspector"));
			// The 10-second join bounds the wait, and the finally block frees the port even when
			// the assertion fails.
			portal.join(10000);
		} finally {
			server.close();
		}
		// Byte equality shows the PDF survived the Base64 and form encoding and was stored under
		// its own file name.
		assertArrayEquals(Files.readAllBytes(pdf.toPath()), Files.readAllBytes(new File("portal/upload.pdf").toPath()));
		assertTrue(shown, shown.startsWith("Received upload.pdf (" + pdf.length() + " bytes) for Ann Buyer, 12 Elm St"));
		assertTrue(shown, shown.contains("client e-mail requested, agent e-mail not requested"));
	}

	@Test
	public void withoutALoginTheProgramAsksForOne() throws Exception {
		Ui.frame();
		// With a null user the call returns false, and the dialog asks for login information.
		assertFalse(submit(new File("none.pdf"), null));
		assertTrue(shown, shown.contains("Login Information"));
	}
}
