/* Stand-in for the report portal server that Internet > Upload Report posts to (the real one can't
 * be had): takes the form-encoded POST on 127.0.0.1:8080, stores the Base64-decoded PDF under its
 * file name in ./portal, and answers with one line made from what it received. The program reaches
 * it through stubs/hosts (-Djdk.net.hosts.file). Start: java -cp target/classes portal.ReportPortal */
package portal;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class ReportPortal {

	public static void main(String[] args) throws Exception {
		ServerSocket server = new ServerSocket(8080, 50, InetAddress.getByName("127.0.0.1"));
		System.out.println("Report portal stand-in on 127.0.0.1:8080, storing into " + new File("portal").getAbsolutePath());
		while (true) {
			System.out.println(handle(server.accept()));
		}
	}

	/** Reads one request, stores its PDF, answers and closes; returns the answer. */
	public static String handle(Socket socket) throws Exception {
		InputStream in = new BufferedInputStream(socket.getInputStream());
		int length = 0;
		String line;
		while ((line = readLine(in)).length() > 0) {
			if (line.toLowerCase().startsWith("content-length:"))
				length = Integer.parseInt(line.substring(15).trim());
		}
		byte[] body = new byte[length];
		for (int read = 0; read < length;) {
			int n = in.read(body, read, length - read);
			if (n < 0)
				break;
			read += n;
		}
		Map form = new HashMap();
		String[] pairs = new String(body, "UTF-8").split("&");
		for (int i = 0; i < pairs.length; i++) {
			int eq = pairs[i].indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pairs[i].substring(0, eq), "UTF-8"), URLDecoder.decode(pairs[i].substring(eq + 1), "UTF-8"));
		}
		byte[] pdf = Base64.getMimeDecoder().decode(String.valueOf(form.get("pdf")));
		String name = new File(String.valueOf(form.get("fileName"))).getName().replaceAll("[^A-Za-z0-9._-]", "_");
		File folder = new File("portal");
		folder.mkdirs();
		FileOutputStream out = new FileOutputStream(new File(folder, name));
		out.write(pdf);
		out.close();
		String answer = "Received " + name + " (" + pdf.length + " bytes) for " + form.get("clientName") + ", "
				+ form.get("address") + "; client e-mail " + ("true".equals(form.get("sendClientEmail")) ? "requested" : "not requested")
				+ ", agent e-mail " + ("true".equals(form.get("sendRealEstateAgentEmail")) ? "requested" : "not requested") + ".";
		OutputStream reply = socket.getOutputStream();
		reply.write((answer + "\r\n").getBytes("UTF-8"));
		reply.flush();
		socket.close();
		return answer;
	}

	private static String readLine(InputStream in) throws Exception {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) >= 0 && c != '\n') {
			if (c != '\r')
				line.write(c);
		}
		return line.toString("UTF-8");
	}
}
