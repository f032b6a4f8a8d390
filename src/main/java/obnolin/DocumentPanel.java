/*
 * Shows one document's editor inside a panel and keeps the document's XML file under
 * ./Data/Documents in step with what was typed. One constructor opens an existing DocumentData and
 * loads its text. The other builds a new document from a name, derives a unique file name and
 * saves at once. Every later save copies the text pane's text into the DocumentData and encodes
 * it. Focus loss from the text pane triggers that save and re-enables the main frame's cut, copy
 * and paste buttons, which focus gain disables.
 */
package obnolin;

import com.hexidec.ekit.c;
import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextPane;

public class DocumentPanel extends JPanel implements FocusListener{
    DocumentData document = new DocumentData();
    
    c editor;
    
    /**
     * Set only by the name constructor; it stays null when an existing document is opened.
     */
    String baseName;
     public DocumentPanel(DocumentData newDoc){
        editor = new c(false);
        // Width is fixed at 590; height is the card panel's height at construction minus 100 and
        // is not updated afterwards.
        editor.setPreferredSize(new Dimension(590, MainFrame.cardPanel.getHeight()-100));
        editor.setMaximumSize(new Dimension(590, MainFrame.cardPanel.getHeight()-100));    
        
        document = newDoc;
        // Loads the stored text before the focus listener is attached, so setting it cannot
        // trigger a save.
        getTextPane().setText(document.getDocumentText());
        
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout (panel, BoxLayout.Y_AXIS));

        panel.add(editor);
        
        this.add(panel, BorderLayout.CENTER);

        editor.a().addFocusListener(this);
        SpellChecker.register(editor.a());
        editor.a().addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
    }
    public DocumentPanel(String name){
        document.setDocumentName(name);
         baseName = name;
        // File name: at most 26 characters, with characters unsafe in file names removed
        baseName = name.substring(0, name.length()<26?name.length():26);
        System.out.println("FileName before cleanup: "+baseName);
        baseName = baseName.replaceAll("/", "");
        baseName = baseName.replaceAll("\\[", "");
        baseName = baseName.replaceAll("\\]", "");
        baseName = baseName.replaceAll(";", "");
        baseName = baseName.replaceAll("=", "");
        // The regex needs an escaped backslash, so this removes each single backslash.
        baseName = baseName.replaceAll("\\\\", "");
        
        baseName = baseName.replaceAll(":", "");
        baseName = baseName.replaceAll("\\|", "");
        baseName = baseName.replaceAll(",", "");
        baseName = baseName.replaceAll("[?*\"<>]", "");
        
        // Names that differ only in removed characters or after the 26th character map to the same
        // file, so a taken file name gets a number and the earlier document is kept.
        String takenName = baseName;
        // For example, "Report: A/B?" becomes "Report AB"; if Report AB.hdf exists, the loop tries
        // Report AB2, then Report AB3, until a free name is found.
        for (int i = 2; new File("./Data/Documents/" + baseName + ".hdf").exists(); i++)
            baseName = takenName + i;
        document.setFileName(baseName+".hdf");
        System.out.println("FileName after cleanup: "+baseName);
        
        editor = new c(false);
        editor.setPreferredSize(new Dimension(590, MainFrame.cardPanel.getHeight()-100));
        editor.setMaximumSize(new Dimension(590, MainFrame.cardPanel.getHeight()-100));    
        
        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout (panel, BoxLayout.Y_AXIS));

        panel.add(editor);
        
        this.add(panel, BorderLayout.CENTER);

        editor.a().addFocusListener(this);
        // Writes the new, empty document immediately, so its file exists and later documents with
        // the same cleaned name get a number.
        save();
    }
    public String getDocumentName(){
        return document.getDocumentName();
    }
    public String getFileName() {
        return document.getFileName();
    }
    public JTextPane getTextPane() {
        return editor.a();
    }
    public PdfPTable getPdfTable(){
        return editor.c();
    }
    
    public void save(){
        
        // The text is copied into the DocumentData first so the encoded file holds the current
        // editor contents.
        document.setDocumentText(getTextPane().getText());
        if(!new File("./Data/Documents").exists()) new File("./Data/Documents").mkdirs();
        
        try {
            XMLEncoder encoder = new XMLEncoder(
               new BufferedOutputStream(
                 new FileOutputStream("./Data/Documents/"+document.fileName)));
             encoder.writeObject(document);
             // Closing flushes the buffered stream; without it the file could be left incomplete.
             encoder.close();
        } catch(FileNotFoundException ex) {
            System.out.println("Document File not found. Error: ");
            ex.printStackTrace();
            // Reached when the output file cannot be opened or created; the user sees the reason
            // and nothing is written.
            JOptionPane.showMessageDialog(this, "The document could not be saved: " + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
        
    }

    @Override
    public void focusGained(FocusEvent fe) {
        // While the text pane has focus, the main frame's cut, copy and paste buttons are
        // disabled.
        Main.mainFrame.cutButton.setEnabled(false);
        Main.mainFrame.copyButton.setEnabled(false);
        Main.mainFrame.pasteButton.setEnabled(false);
    }
    @Override
    public void focusLost(FocusEvent fe) {
        System.out.println("Focus lost in the inspection document");
        // Saving on every focus loss persists edits without an explicit save action.
        save();

        Main.mainFrame.cutButton.setEnabled(true);
        Main.mainFrame.copyButton.setEnabled(true);
        Main.mainFrame.pasteButton.setEnabled(true);
    }
}
