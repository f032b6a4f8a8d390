/*
 * Puts the component held in editor into a panel at a fixed 700 by 150 size, registers spell
 * checking and a suggestion popup on the JTextPane that editor.a() returns, and undoes any edit
 * that moves the end of the text more than 100 pixels down. While that pane has focus the main
 * frame's cut, copy and paste buttons are disabled, and they are enabled again when it loses
 * focus. getFooterTable hands out the PdfPTable returned by editor.c().
 */
package obnolin;

import com.hexidec.ekit.c;
import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

public class SpellCheckEditorPanel extends JPanel implements FocusListener {
    c editor;
    
    public SpellCheckEditorPanel() {
        setLayout(new BorderLayout());
        editor = new c(false,true);
        editor.b();
        editor.a().getDocument().addUndoableEditListener(new UndoableEditListener() {
            public void undoableEditHappened(UndoableEditEvent evt) {
                try {
		    // modelToView at the document length gives the rectangle of the position after the
		    // last character, so r.y is how far down the last line begins.
		    Rectangle r = editor.a().modelToView(editor.a().getDocument().getLength());
		    System.out.println("Edit happened y:" + r.y);
		    //Undo edits that push the end of the text below 100 pixels
		    if (r.y > 100) {
			Toolkit.getDefaultToolkit().beep();
			evt.getEdit().undo();
		    }
                }
                catch (Exception e) {}
            }  
        });
        editor.setPreferredSize(new Dimension(700,150));
        editor.setMaximumSize(new Dimension(700,150));
        JPanel editorPanel = new JPanel();
        editorPanel.setLayout(new BoxLayout(editorPanel, BoxLayout.Y_AXIS));
        editorPanel.add(editor);
        add(editorPanel, BorderLayout.CENTER);
        
        // The listener is attached to the pane itself, so focus moving inside the editor's other
        // controls also counts as focus lost.
        editor.a().addFocusListener(this);
        
        //Spell check
        SpellChecker.register(editor.a());
        // The mouse listener opens the spell checker's popup menu of suggestions on the pane.
        editor.a().addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));
      
    }
    
    public JTextPane getTextPane() {
        return editor.a();
    }
    
    public PdfPTable getFooterTable() {
        System.out.println("Getting the footer pdfTable: "+editor.c().toString());
        return editor.c();
    }
    
    public void focusGained(FocusEvent fe) {
      System.out.println("in focus gained");
      
      // The buttons stay disabled until focusLost enables them again.
      Main.mainFrame.cutButton.setEnabled(false);
      Main.mainFrame.copyButton.setEnabled(false);
      Main.mainFrame.pasteButton.setEnabled(false);
    }

    public void focusLost(FocusEvent fe) {
      System.out.println("in focuslost");
      
      Main.mainFrame.cutButton.setEnabled(true);
      Main.mainFrame.copyButton.setEnabled(true);
      Main.mainFrame.pasteButton.setEnabled(true);
    }
}
