/*
 * Lets the user pick a font family, bold and italic, a size and a color, and shows a sample string
 * styled with those choices in a read-only pane. The family box and size box call actionPerformed,
 * while the two toggle buttons and the color chooser's selection model call stateChanged. Each
 * handler builds a new FontInfo from the controls, restyles the sample and, when the panel's name
 * is one of three template font names, stores that FontInfo on MainFrame.template. loadFontByName
 * and loadFontSettings work the other way, pushing a stored font into the pane and the controls;
 * setting a control can fire these handlers, so the order of those steps matters.
 */
package obnolin;

import com.hexidec.ekit.component.u;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.JToggleButton;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;

public class FontPreviewPanel extends JPanel implements ActionListener, ChangeListener
{
	boolean initialized = false;
	/**
	 * Static, so it is read once when the class is first initialized; Main.mainFrame must already
	 * exist then, or class initialization fails with a NullPointerException.
	 */
	static String[] fontFamilies = Main.mainFrame.getFontFamilies();	
	/**
	 * The FontInfo built by the most recent handler run; it stays null until a handler runs and is
	 * what getFontInfo returns.
	 */
	FontInfo fontInfo;
	
	//Sample text shown in the preview pane
	String sampleText = "The quick brown fox jumps over the lazy dog";
	
	private JToggleButton boldButton;
	private JColorChooser colorChooser;
	private JTextPane previewPane;
	private JComboBox sizeComboBox;
	private JToggleButton italicButton;
	private JPanel toolbar;
	private u fontFamilyBox;

    /**
     * Builds no widgets, so every widget field stays null and calling any other method on this
     * instance throws a NullPointerException.
     */
    public FontPreviewPanel()
    {
    }
    
    /**
     * The panel has no name while it is built, so the listeners that setting up the widgets fires
     * store no template font.
     */
    public FontPreviewPanel(String fontName)
    {
    	// Must come first, because every later step uses the widgets created there.
    	buildLayout();
    	
    	AbstractColorChooserPanel[] originalPanels = colorChooser.getChooserPanels();
    	
    	//Remove the RGB and HSB tabs from the color chooser
    	for (int i = 0; i < originalPanels.length; i++) 
    	{
            String name = originalPanels[i].getClass().getName();
            // Panels are matched by their fully qualified class name; a panel whose class matches
            // neither name, such as the swatches panel, stays in the chooser.
            if (name.equals("javax.swing.colorchooser.DefaultRGBChooserPanel")
            		|| name.equals("javax.swing.colorchooser.DefaultHSBChooserPanel")) 
            {
            	colorChooser.removeChooserPanel(originalPanels[i]);
            }
            else if (name.equals("javax.swing.colorchooser.DefaultHSBChooserPanel")) 
            {
            	colorChooser.removeChooserPanel(originalPanels[i]);
            }
        }
    	
    	// An empty panel replaces the chooser's built-in preview, leaving previewPane as the only
    	// place the chosen color is shown.
    	colorChooser.setPreviewPanel(new JPanel());
    	
    	// The selection-model listener is already attached by buildLayout, so a change to black
    	// runs stateChanged; the size box then holds its first item, "8", so the first FontInfo
    	// gets size 8.
    	colorChooser.setColor(0, 0, 0);
    	// A ChangeListener on a toggle button is called for every model change, such as armed and
    	// pressed as well as selected, so one click can rebuild fontInfo several times.
    	boldButton.addChangeListener(this);
    	italicButton.addChangeListener(this);
    	sizeComboBox.addActionListener(this);
    	    	
		loadFontByName(fontName);
    }
    
	private void buildLayout() 
	{
		toolbar = new JPanel();

		//Fill this vector with font families
		Vector vector = new Vector(fontFamilies.length);
		for(int i = 0; i < fontFamilies.length; i ++)
		{
			vector.add(fontFamilies[i]);
		}
		
		Collections.sort(vector);
		
		
		// The family box gets its listener here, before the buttons, chooser and pane exist; the
		// other listeners are attached later, in the constructor.
		fontFamilyBox = new u(vector);
		fontFamilyBox.addActionListener(this);
		boldButton = new JToggleButton();
		italicButton = new JToggleButton();
		sizeComboBox = new JComboBox();
		colorChooser = new JColorChooser();		
		colorChooser.getSelectionModel().addChangeListener(this);
		previewPane = new JTextPane();
		previewPane.setText(sampleText);
		previewPane.setEditable(false);

		// 500 by 325 is the sum of its parts: a 24-high toolbar, a 50-high preview and a 251-high
		// chooser, 24 + 50 + 251 = 325.
		setMaximumSize(new java.awt.Dimension(500, 325));
		setMinimumSize(new java.awt.Dimension(500, 325));
		setOpaque(false);
		setPreferredSize(new java.awt.Dimension(500, 325));
		setLayout(new java.awt.BorderLayout());

		toolbar.setMaximumSize(new java.awt.Dimension(500, 24));
		toolbar.setMinimumSize(new java.awt.Dimension(500, 24));
		toolbar.setPreferredSize(new java.awt.Dimension(500, 24));
		toolbar.setLayout(new BoxLayout(toolbar, BoxLayout.LINE_AXIS));

		fontFamilyBox.setMaximumSize(new java.awt.Dimension(2000, 24));
		fontFamilyBox.setMinimumSize(new java.awt.Dimension(200, 24));
		fontFamilyBox.setPreferredSize(new java.awt.Dimension(200, 24));
		toolbar.add(fontFamilyBox);
		
		// The icon must be on the classpath at this path; if getResource returns null, ImageIcon
		// throws a NullPointerException.
		boldButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/text_bold.png"))); // NOI18N
		boldButton.setMaximumSize(new java.awt.Dimension(24, 24));
		boldButton.setMinimumSize(new java.awt.Dimension(24, 24));
		boldButton.setPreferredSize(new java.awt.Dimension(24, 24));
		boldButton.setRolloverEnabled(false);
		toolbar.add(boldButton);

		italicButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/images/24x24/text_italics.png"))); // NOI18N
		italicButton.setMaximumSize(new java.awt.Dimension(24, 24));
		italicButton.setMinimumSize(new java.awt.Dimension(24, 24));
		italicButton.setPreferredSize(new java.awt.Dimension(24, 24));
		italicButton.setRolloverEnabled(false);
		toolbar.add(italicButton);

		// Sizes are stored as strings and the handlers parse them with Float.parseFloat and
		// Integer.parseInt, so every entry must be a whole-number string.
		sizeComboBox.setModel(new javax.swing.DefaultComboBoxModel(new String[] {
				"8", "10", "12", "14", "16", "18", "20", "24", "28", "30" }));
		sizeComboBox.setMaximumSize(new java.awt.Dimension(100, 24));
		sizeComboBox.setMinimumSize(new java.awt.Dimension(100, 24));
		sizeComboBox.setPreferredSize(new java.awt.Dimension(100, 24));
		toolbar.add(sizeComboBox);

		add(toolbar, java.awt.BorderLayout.NORTH);

		colorChooser.setAlignmentY(1.0F);
		colorChooser.setMaximumSize(new java.awt.Dimension(500, 251));
		colorChooser.setMinimumSize(new java.awt.Dimension(500, 251));
		colorChooser.setPreferredSize(new java.awt.Dimension(500, 251));
		add(colorChooser, java.awt.BorderLayout.SOUTH);

		previewPane.setEditable(false);
		previewPane.setMaximumSize(new java.awt.Dimension(500, 50));
		previewPane.setMinimumSize(new java.awt.Dimension(500, 50));
		previewPane.setPreferredSize(new java.awt.Dimension(500, 50));
		add(previewPane, java.awt.BorderLayout.CENTER);
	}
	
//	Load a fontsettings object into the preview panel 
	public void loadFontSettings(FontInfo fontSettings)
	{
		try {
			
			// Dereferences fontSettings at once, so a null argument fails here.
			System.out.println("In loadFontSettings: " + fontSettings.fontFamilyName + ", " + fontSettings.getFontColor() + ", " +
						   		fontSettings.getFontSize() + ", " + String.valueOf(fontSettings.getFontSize()) + ", " +
						   		fontSettings.getFontStyle() + ", " + fontSettings.getName());
			
			previewPane.setFont(fontSettings.getAWTFont());
			 StyledDocument previewDoc = previewPane.getStyledDocument();
		     // Each call adds a fresh parentless style under the same name, so only the attributes
		     // set just after it apply to the inserted text.
		     Style normalStyle = previewDoc.addStyle("StyleName", null);
		     StyleConstants.setForeground(normalStyle, fontSettings.getFontColor());
		     StyleConstants.setFontSize(normalStyle, (int) fontSettings.getFontSize());
		     previewPane.setText("");
		     // Replaces the sample text with the font's name, and every later handler redraw shows
		     // that name instead of the default sentence.
		     sampleText = fontSettings.getName();
		     previewDoc.insertString(previewDoc.getLength(), sampleText, normalStyle);
			
			// Setting the color and selections here triggers the listeners, which build a new
			// FontInfo and may store it on the template, so the style toggles are set first.
			boldButton.setSelected((fontSettings.getFontStyle() & Font.BOLD) != 0);
			italicButton.setSelected((fontSettings.getFontStyle() & Font.ITALIC) != 0);
			colorChooser.setColor(fontSettings.getFontColor());
			// The size comes from the pane's AWT font, not from getFontSize; if that size is not
			// in the list, for example 11, a non-editable combo box keeps its previous selection.
			sizeComboBox.setSelectedItem(String.valueOf(previewPane.getFont().getSize()));
			// Set last, so an action from the family box rebuilds the preview and the FontInfo
			// from the style, color and size already in the controls.
			fontFamilyBox.setSelectedItem(fontSettings.getFontFamilyName());
			System.out.println("After loadingfontsettings: " + previewPane.getFont().getFontName() + ", " + sampleText);
			validate();
			repaint();
			
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public void actionPerformed(ActionEvent evt)
    {
		System.out.println("Action fired, font: " + (String )fontFamilyBox.getSelectedItem());
    	// Resets the pane font to the chosen family at bold 12; the shown size and bold or italic
    	// state come from the style attributes set below, not from this font.
    	previewPane.setFont(new Font((String )fontFamilyBox.getSelectedItem(), Font.BOLD, 12));
		// Read after the swap, so the saved font has the family just chosen.
		Font oldFont = previewPane.getFont();
    	try
    	{
    	    StyledDocument previewDoc = previewPane.getStyledDocument();
		     Style normalStyle = previewDoc.addStyle("StyleName", null);
		     Color theColor = colorChooser.getColor();
		     colorChooser.setColor(theColor.getRed(), theColor.getGreen(), theColor.getBlue());
		     System.out.println("The current color is: " + theColor.toString());
		     System.out.println("FontPane: " + oldFont.getFontName() + ", " + oldFont.getFamily() + ", " + (String )fontFamilyBox.getSelectedItem());
		     StyleConstants.setForeground(normalStyle, theColor);
		     // A new object is made on every event, so getFontInfo never returns the FontInfo
		     // passed to loadFontSettings.
		     fontInfo = new FontInfo();
		     
    		// The four branches map the toggles to AWT style bits: PLAIN is 0, BOLD 1, ITALIC 2,
    		// and both together give BOLD + ITALIC = 3.
    		if(boldButton.isSelected() && italicButton.isSelected())
    		{	
    			StyleConstants.setBold(normalStyle, true);
    			StyleConstants.setItalic(normalStyle, true);
    			// The same size string is parsed twice: for "14", FontInfo gets 14.0f here and the
    			// style gets the int 14 below.
    			fontInfo.LoadFontInfo(oldFont.getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.BOLD + Font.ITALIC, colorChooser.getColor());
    		}
    		else if(italicButton.isSelected())
    		{
    			StyleConstants.setBold(normalStyle, false);
    			StyleConstants.setItalic(normalStyle, true);
    			fontInfo.LoadFontInfo(oldFont.getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.ITALIC, colorChooser.getColor());
    		}
    		else if(boldButton.isSelected())
    		{
    			StyleConstants.setBold(normalStyle, true);
    			StyleConstants.setItalic(normalStyle, false);
    			fontInfo.LoadFontInfo(oldFont.getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.BOLD, colorChooser.getColor());
    		}
    		else
    		{
    			StyleConstants.setBold(normalStyle, false);
    			StyleConstants.setItalic(normalStyle, false);
    			fontInfo.LoadFontInfo(oldFont.getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.PLAIN, colorChooser.getColor());
    		}
    		StyleConstants.setFontSize(normalStyle, Integer.parseInt((String) sizeComboBox.getSelectedItem()));
    		previewPane.setText("");	
    		previewDoc.insertString(previewDoc.getLength(), sampleText, normalStyle);

    		// The template changes only when the name exactly matches one of these three strings;
    		// any other name, or none, leaves the template as it was.
    		if(this.getName() != null)
    		{
	    		System.out.println("FontSettings is not null, it's: " + this.getName());
	    		if(this.getName().equals("Damage Normal Font"))
	    		{
	    			MainFrame.template.setDamageNormalFont(fontInfo);
	    		}
	    		else if(this.getName().equals("Damage Serious Font"))
	    		{
	    			MainFrame.template.setDamageSeriousFont(fontInfo);
	    		}
	    		else if(this.getName().equals("Selection Font"))
	    		{
	    			MainFrame.template.setSelectionFont(fontInfo);
	    		}
    		}
    		else
    		{
    			System.out.println("Font Name is null");
    		}
    		validate();
			repaint();
    	}
    	catch(Exception e)
    	{
    		
    	}
    }
	
	public void loadFontByName(String fontName)
	{
	     // Stays black when fontName is null or not one of the three names, and the pane keeps its
	     // current font in that case.
	     Color displayClr = new Color(0,0,0);
		
		 if (fontName != null)
		 {
			 if(fontName.equals("Damage Normal Font"))
			 {
				 previewPane.setFont(MainFrame.template.getDamageNormalFont().getAWTFont());
				 displayClr = MainFrame.template.getDamageNormalFont().getFontColor();
			 }
		     else if(fontName.equals("Damage Serious Font"))
		     {
		    	 previewPane.setFont(MainFrame.template.getDamageSeriousFont().getAWTFont());
		    	 displayClr = MainFrame.template.getDamageSeriousFont().getFontColor();
			 }
		     else if(fontName.equals("Selection Font"))
		     {
		    	 previewPane.setFont(MainFrame.template.getSelectionFont().getAWTFont());
		    	 displayClr = MainFrame.template.getSelectionFont().getFontColor();
		     }		    		    		 
		 }
		 
		 
	     // The controls show the loaded font, so a later change keeps its family, size, style and
	     // color; the family goes first, as its listener resets the pane font.
	     Font loadedFont = previewPane.getFont();
	     fontFamilyBox.setSelectedItem(loadedFont.getFamily());
	     boldButton.setSelected(loadedFont.isBold());
	     italicButton.setSelected(loadedFont.isItalic());
	     sizeComboBox.setSelectedItem(String.valueOf(loadedFont.getSize()));
	     // A color change fires stateChanged, which builds a FontInfo from the controls just set
	     // and, when the name matches, writes it back to the template.
	     colorChooser.setColor(displayClr);
	     StyledDocument previewDoc = previewPane.getStyledDocument();
	     // This style sets only the color; the size and bold or italic state come from the pane
	     // font loaded above.
	     Style normalStyle = previewDoc.addStyle("StyleName", null);
	     StyleConstants.setForeground(normalStyle, displayClr);
	     previewPane.setText("");
	     try 
	     {
			previewDoc.insertString(previewDoc.getLength(), sampleText, normalStyle);
		 } 
	     catch (Exception e) 
		 {
		}
	     
	    previewPane.revalidate();
	 	previewPane.repaint();	

	} 
	
	/**
	 * Works like actionPerformed, but takes the family from the pane's current font instead of the
	 * family box and leaves the pane font unchanged.
	 */
	public void stateChanged(ChangeEvent e)
	{	
		try 
		{
			Color theColor = colorChooser.getColor();
			
		    StyledDocument previewDoc = previewPane.getStyledDocument();
		    Style normalStyle = previewDoc.addStyle("StyleName", null);
		    StyleConstants.setForeground(normalStyle, theColor);
		
		    fontInfo = new FontInfo();
		    
		     if(boldButton.isSelected() && italicButton.isSelected())
		     {	
		    	StyleConstants.setBold(normalStyle, true);
		    	StyleConstants.setItalic(normalStyle, true);
		    	// The family comes from the pane font, which actionPerformed last set from the
		    	// family box, so the family stays in step with the last family action.
		    	fontInfo.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.BOLD + Font.ITALIC, colorChooser.getColor());
		     }
		     else if(italicButton.isSelected())
		     {
		    	 StyleConstants.setBold(normalStyle, false);
		    	 StyleConstants.setItalic(normalStyle, true);
		    	 fontInfo.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.ITALIC, colorChooser.getColor());
		     }
		     else if(boldButton.isSelected())
		     {
		    	 StyleConstants.setBold(normalStyle, true);
		    	 StyleConstants.setItalic(normalStyle, false);
		    	 fontInfo.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.BOLD, colorChooser.getColor());
		     }
		     else
		     {
		    	StyleConstants.setBold(normalStyle, false);
		    	StyleConstants.setItalic(normalStyle, false);
		    	fontInfo.LoadFontInfo(previewPane.getFont().getFamily(), Float.parseFloat((String) sizeComboBox.getSelectedItem()), Font.PLAIN, colorChooser.getColor());
		     }
		     StyleConstants.setFontSize(normalStyle, Integer.parseInt((String) sizeComboBox.getSelectedItem()));
		     previewPane.setText("");	
		     previewDoc.insertString(previewDoc.getLength(), sampleText, normalStyle);
		     
		     if(this.getName() != null)
		     {
		     if(this.getName().equals("Damage Normal Font"))
		     {
		    	 MainFrame.template.setDamageNormalFont(fontInfo);
		     }
		     else if(this.getName().equals("Damage Serious Font"))
		     {
		    	 MainFrame.template.setDamageSeriousFont(fontInfo);
		     }
		     else if(this.getName().equals("Selection Font"))
		     {
		    	 MainFrame.template.setSelectionFont(fontInfo);
		     }
		     }
		} catch (BadLocationException e1) {
		}
	}
	
	/**
	 * Returns null until the first handler run, and afterwards returns the most recently built
	 * FontInfo.
	 */
	public FontInfo getFontInfo() 
	{
		return fontInfo;
	}

}
