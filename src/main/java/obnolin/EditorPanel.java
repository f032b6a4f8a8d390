package obnolin;

import com.hexidec.ekit.c;
import io.github.geniot.jortho.PopupListener;
import io.github.geniot.jortho.SpellChecker;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JTextPane;

//-------------------------------------
//Panel holding the spell-checked text editor
//----------------
public class EditorPanel extends JPanel implements FocusListener
{
	/**
	 * Editor whose inner text pane is reached through a().
	 */
	c editor;
	
	public EditorPanel()
	{
		setLayout(new BorderLayout());
		
		editor = new c();
		editor.setPreferredSize(new Dimension(590, 780));
		editor.setMaximumSize(new Dimension(590, 780));
		
		JPanel pnlRow = new JPanel();
		pnlRow.setLayout(new BoxLayout(pnlRow, BoxLayout.Y_AXIS));
		pnlRow.add(editor);
		this.add(pnlRow, BorderLayout.CENTER);		
		
		// The focus listener goes on the inner text pane, so focus moving between the editor's own
		// toolbar controls still counts as leaving the text.
		editor.a().addFocusListener(this);
		
		//Register the spell checker and its popup menu on the editor's text pane
		SpellChecker.register(editor.a());		
		editor.a().addMouseListener(new PopupListener(SpellChecker.createCheckerPopup()));			
	}
	
	public JTextPane getTextPane()
	{
		return editor.a();
	}
	
	/**
	 * Both handlers need Main.mainFrame and its three buttons to exist before focus can reach the
	 * editor.
	 */
	public void focusGained(FocusEvent e)
	{
		//Disable the toolbar Cut, Copy, Paste buttons when focus is on the main text editor		
		Main.mainFrame.cutButton.setEnabled(false);
		Main.mainFrame.copyButton.setEnabled(false);
		Main.mainFrame.pasteButton.setEnabled(false);
	}
	
	public void focusLost(FocusEvent e)
	{
		//Enable the toolbar Cut, Copy, Paste buttons when focus is NOT on the main text editor		
		Main.mainFrame.cutButton.setEnabled(true);
		Main.mainFrame.copyButton.setEnabled(true);
		Main.mainFrame.pasteButton.setEnabled(true);
	}
}
