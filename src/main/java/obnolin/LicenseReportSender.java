/*
 * Uploads an inspection report file and its details to a web service in one hand-built HTTP POST,
 * then shows the server's reply. submitReport builds a form-encoded body from the arguments, reads
 * the file through readFileBytes, Base64-encodes it, and writes the headers and body over a plain
 * socket. The response is read until the server closes the connection and then shown in a message
 * dialog. Any failure while building or sending the request, including a null field value, ends in
 * a single generic connection-error dialog.
 */
package obnolin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.JOptionPane;

public class LicenseReportSender {

    /**
     * Posts the report file together with the inspection details to the
     * web service and shows the server's reply.
     *
     * @return false if no username or password is set, otherwise true
     */
    public static boolean submitReport(File pdf, String username, String password,Calendar inspectionDate, String agentName, String agentEmail, String agentBroker, String clientName, String clientEmail, String streetAddress, String city, String state, String zipCode, boolean sendClientAddress, boolean sendAgentFax) {
        
        //make sure they have a valid username and password
        if(username == null || password == null){
            JOptionPane.showMessageDialog(Main.mainFrame, "You need to enter your username and password into Internet->Login Information menu.");
            // With no credentials, nothing is built or sent.
            return false;
        }
        else{

        // URLEncoder.encode throws NullPointerException for a null value, so a null in any text
        // field lands in the catch below and shows the connection message.
        try {
            //get the name of the file they're uploading
            String filename = pdf.getName();
            // All the required POST fields, including name=value pairs
            String data =   URLEncoder.encode("username", "UTF-8") + "=" + URLEncoder.encode(username, "UTF-8");
            data +=         "&" + URLEncoder.encode("password", "UTF-8") + "=" + URLEncoder.encode(password, "UTF-8");
            // Sent as epoch milliseconds.
            data +=         "&" + URLEncoder.encode("inspectionDate", "UTF-8") + "=" + URLEncoder.encode(Long.toString(inspectionDate.getTime().getTime()), "UTF-8");
            // Milliseconds between the default time zone and UTC at the inspection instant, with
            // daylight saving included; a zone five hours behind UTC gives -18000000.
            data +=         "&" + URLEncoder.encode("timeZoneOffset", "UTF-8") + "=" + URLEncoder.encode(Long.toString(TimeZone.getDefault().getOffset(inspectionDate.getTime().getTime())), "UTF-8");
            data +=         "&" + URLEncoder.encode("agentName", "UTF-8") + "=" + URLEncoder.encode(agentName, "UTF-8");
            data +=         "&" + URLEncoder.encode("agentEmail", "UTF-8") + "=" + URLEncoder.encode(agentEmail, "UTF-8");
            data +=         "&" + URLEncoder.encode("agentCompanyName", "UTF-8") + "=" + URLEncoder.encode(agentBroker, "UTF-8");
            data +=         "&" + URLEncoder.encode("clientName", "UTF-8") + "=" + URLEncoder.encode(clientName, "UTF-8");
            data +=         "&" + URLEncoder.encode("clientEmail", "UTF-8") + "=" + URLEncoder.encode(clientEmail, "UTF-8");
            data +=         "&" + URLEncoder.encode("address", "UTF-8") + "=" + URLEncoder.encode(streetAddress, "UTF-8");
            data +=         "&" + URLEncoder.encode("city", "UTF-8") + "=" + URLEncoder.encode(city, "UTF-8");
            data +=         "&" + URLEncoder.encode("state", "UTF-8") + "=" + URLEncoder.encode(state, "UTF-8");
            data +=         "&" + URLEncoder.encode("zip", "UTF-8") + "=" + URLEncoder.encode(zipCode, "UTF-8");
            // The booleans go out unencoded as "true" or "false", which need no escaping.
            data +=         "&" + URLEncoder.encode("sendClientEmail", "UTF-8") + "=" + sendClientAddress;
            data +=         "&" + URLEncoder.encode("sendRealEstateAgentEmail", "UTF-8") + "=" + sendAgentFax;
            data +=         "&" + URLEncoder.encode("fileName", "UTF-8") + "=" + URLEncoder.encode(filename, "UTF-8");
            
            // The whole file is held in memory twice over, as raw bytes and as Base64 text.
            String encodedBytes =  new String( Base64Utils.encode(readFileBytes(pdf)) );
            // Base64 uses '+', '/' and '=', which form decoding would read as a space or as
            // separators, so the text is URL-encoded again; "+" becomes "%2B".
            encodedBytes = URLEncoder.encode(encodedBytes, "UTF-8");
            
            data +=         "&" + URLEncoder.encode("pdf", "UTF-8") + "=" + encodedBytes;
            

            System.out.println("Data size: " + data.length());
            
            String HOSTNAME = "www.reportportal.example";
            int PORT = 8080;

            InetAddress addr = InetAddress.getByName(HOSTNAME);
            // The request is written by hand over a raw socket to port 8080 rather than through a
            // URL connection.
            Socket socket = new Socket(addr, PORT);

            String path = "/ReverseServlet/ReverseServlet";


            // Send headers
            BufferedWriter wr = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF8"));
            // HTTP/1.0 makes the server close the connection after its reply, and that close is
            // what ends the read loop below.
            wr.write("POST "+path+" HTTP/1.0\r\n");
            // Every value in the body has been URL-encoded, so the body is ASCII and its character
            // count matches the byte count the UTF-8 writer sends.
            wr.write("Content-Length: "+data.length()+"\r\n");
            wr.write("Content-Type: application/x-www-form-urlencoded\r\n");
            wr.write("\r\n");

            // Send data
            new Runnable(){
                public void run(){
                    
                }
            };
            
           
            // The body has to follow the blank header-ending line written just above.
            wr.write(data);
            wr.flush();

            // Get the response
            String serverResponse = "";
            // The reply is decoded with the platform's default charset.
            BufferedReader rd = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            
            String line;
            // The collected text includes the status line and headers as well as the body, joined
            // without line breaks, and all of it is shown in the dialog.
            while ((line = rd.readLine()) != null) {
                serverResponse += line;
                System.out.println(line);
            }
            
            JOptionPane.showMessageDialog(Main.mainFrame, serverResponse);
            
            wr.close();
            rd.close();

        } catch (Exception e) {
            // Lookup, connect, encoding and file-read errors all lead to this same message.
            JOptionPane.showMessageDialog(Main.mainFrame, "Home Inspector Pro could not make a connection to "
                    + "http://www.reportportal.example.\n"
                    + "Please make sure you are connected to the Internet.\n"
                    + "If you are still having problems please contact support@reportportal.example or try the Live Help on the website.");
            e.printStackTrace();
        }
        }
        return true;
    }
    
    /**
     * Reads a whole file into a byte array sized from File.length; a zero-length file gives an
     * empty array.
     */
    public static byte[] readFileBytes(File file) throws IOException{

        InputStream is = new FileInputStream(file);

        // Get the size of the file
        long length = file.length();

        // Files larger than an int can index return an empty array instead of throwing.
        if (length > Integer.MAX_VALUE) {
            return new byte[0];
        }

        // Create the byte array to hold the data
        byte[] bytes = new byte[(int)length];

        // Read in the bytes
        int offset = 0;
        int numRead = 0;
        // A single read may return fewer bytes than requested, so reading repeats until the array
        // is full or read returns -1 at end of stream; for a 10-byte file, reads of 6 and 4 bring
        // offset to 10.
        while (offset < bytes.length
               && (numRead=is.read(bytes, offset, bytes.length-offset)) >= 0) {
            offset += numRead;
        }

        // Close the input stream, then ensure all the bytes have been read in
        is.close();
        // Reaching end of stream before the array is full means the file shrank after its length
        // was taken.
        if (offset < bytes.length) {
            throw new IOException("Could not completely read file "+file.getName());
        }

        return bytes;
    }
}
