/*
 * Main window of an inspection-report desktop program: it builds the toolbar, the menus and a card
 * panel of editors, loads a template archive into ./Data/Temp, saves and reopens inspections as
 * zip archives of XML files, and writes the PDF report with the com.lowagie PDF library. Most
 * state is static and shared with the panel classes: template, companyInfo, clientFile, the card
 * layout, and the DamagePanel and SelectionPanel registries, whose entries are matched to saved
 * data by full name. Opening an inspection unzips it, decodes TabbedPanes.tpl through checkedXml,
 * then applies the per-panel XML files to the panels the registries hold. Report output runs
 * promptReportFile, then writePdf twice, then writeSections for each printed section; serious
 * comments are gathered into a summary table whose pages are moved behind the cover material
 * unless the template puts the summary at the end.
 */
package obnolin;

import io.github.geniot.jortho.FileUserDictionary;
import io.github.geniot.jortho.SpellChecker;
import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.tools.Executable;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.logging.FileHandler;
import java.util.logging.LogManager;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;
import java.util.zip.ZipOutputStream;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.ToolTipManager;

import org.gui.JCalendarCombo;

public class MainFrame extends JFrame{
  /**
   * Set in the constructor: a logger with a file handler on ./Data/Temp/hip.log when that opens,
   * otherwise a plain logger; every method here that logs relies on the constructor having run.
   */
  public static Logger logger;
  //Version of HIP
  static double version = 2.4;
  //Company Info that is saved locally 
  //and has information like company name, address, username and password
  static CompanyInfo companyInfo = new CompanyInfo();
  //Number of rating names that are not blank
  static int ratingCount = 0;
 
  //Progress bar
  JProgressBar progressBar = new JProgressBar(0, 100);
  //Template information saved for layout including menu tree, widths of sections,
  //header information and everything else that is template specific
  public static TemplateInfo template;
  
  //Set once the cover page of a report has been written.
  public static boolean reportBuilding = false;
  
  //Path of the template archive (.tpz) currently in use.
  static String templateFilePath = "./Data/DefaultTemplate.tpz";
  
  //Path of the extracted template description (.tpl) that is zipped with a saved inspection.
  static String templateTabFilePath = "./Data/Temp/TabbedPanes.tpl";
  
  
  //The inspection file (.hzf) where all client specific information is saved.
  //This includes what the user has entered for contact information,
  //what comments they have selected and entered as well as all other
  //user specific items such as the photo log page.
  static File clientFile;
  
  //Set once an inspection or a template has been opened
  static boolean clientOpened = false;

  //Name of the encrypted company info file.
  String companyInfoFileName = "CompanyInfo.enc";
  
  //The menu number given last: new menus and items take the one after it.
  public static Integer lastMenuNumber = new Integer(1000);

  public static int nextDamagePanelNumber = 2000;
  
  public static int nextSelectionPanelNumber = 3000;
  
  //Keeps track of where the summary page appears in the output file.
  public static int summaryStartPage = 1000;
  /**
   * Page where the summary ends, read from the writer after the summary table is added in
   * writePdf.
   */
  public static int summaryEndPage = 1000;
  /**
   * Starts at 0, so on the first writePdf pass the summary page labels use page - 1; writePdf sets
   * it to end minus start plus one, and the second pass uses that value.
   */
  public static int summaryPageCount = 0;
  
  //Keeps track of number of pages a user's document
  //inserted after the cover page uses.
  public static int pagesAfterCover = 0;
  //Whether any documents were printed right after the cover page.
  public static boolean docsBeforeCover = false;
  
  //Boolean to indicate whether a client was opened
  public static boolean openedSavedClient = false;
  
  //Array of font families, used for accessing the list of fonts a user currently has installed on their machine.
  static String[] fontFamilies;
  
  
  //PdfPTable used for summarizing comments
  PdfPTable summaryTable;
  static ArrayList pendingList = new ArrayList();
  
  //Photo files that are added to a saved inspection archive.
  static ArrayList savedPhotoFiles = new ArrayList();

  //Used to save where the panel should be located.
  //For instance if are on the client information page and click on
  //a section name from the menu tree, the card layout will update
  //to show that specific section.
  static CardLayout cardLayout = new CardLayout();
  /**
   * Card keys are component names of menu items: "3" client information, "1" company information,
   * "4" address book, "Contract2", "Cover Page Footer", "33" earthquake, "Documents", plus the
   * literal "Add/Review Photos". onMenuAction and the on... handlers show cards by these keys, so
   * renaming an item's name loses its card.
   */
  static JPanel cardPanel = new JPanel(cardLayout);
 
  //ObjectOutputStream for saving user information.
  ObjectOutputStream output;
  //ObjectInputStream for loading user information.
  ObjectInputStream input;
  
  //Screen size saved in order to resize panels per the users 
  //current screen layout.
  public static Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

  //Allows for accessing the cut, copy and paste
  //features from the main toolbar itself.
  EditActionListener editActions = new EditActionListener();
  
  //Photo Tabs allow for adding, reviewing, rotating and modifying
  //information about photos
  public static PhotoTabs photoTabs;
  
  //InspectorInfoPanel is where users can edit information
  //about their company including company name, logo, and address
  public static InspectorInfoPanel inspectorPanel = new InspectorInfoPanel();
  
  //Contacts panel is where users can edit information about their 
  //contacts such as Real Estate agents.
  AgentContactsPanel contactsPanel = new AgentContactsPanel();
  
  //ClientInfoPanel is where the client's information is entered.
  public static ClientInfoPanel clientPanel = new ClientInfoPanel();
  
  //Earthquake panel is where users can enter all of earthquake layout information,
  //such as the home foundation, plumbing age, etc.
  EarthquakePanel earthquakePanel = new EarthquakePanel();
  //Documents panel lists the documents that can be inserted into the report.
  DocumentSelectionPanel documentsPanel;
  
  //Contract panel is where users put their contract.
  EditorPanel contractPanel = new EditorPanel();
  
  //Footer Panel is an editor that allows users to put their inspection
  //information in the footer on the cover page.
  public static SpellCheckEditorPanel footerPanel = new SpellCheckEditorPanel();
  
  //Groups the Edit Comments Mode On and Off items
  ButtonGroup commentModeGroup;

  //Turns the Edit Comments Mode On and Off
  Boolean editCommentsMode = Boolean.FALSE;
  

  
  //Help broker for giving helpful information on certain components
  //in the main window.
  HelpBroker helpBroker;
  
  
  JFrame unusedFrame = new JFrame();
  
  //Widths of the rating column and the description column of each report item
  float[] ratingColumnWidths;
  
  //Widths of the single rating columns (Excellent, Good, Average...)
  float[] itemColumnWidths;
  
  
  //This table is simply the ratings table printed above every section of the report.
  //Comments and descriptions are added to this in both cases (with or without indentation of comments)
  PdfPTable ratingHeaderTable;
  
  //Template Editor for adding, removing and moving around the
  //tree menu on the left side of a template.
  MenuEditorPanel templateEditor;
  
  //Beginning of title for the H.I.P. frame
  String titlePrefix = "Home Inspector Pro - ";
  //Boolean indicating if it's the first initialization of H.I.P.
  boolean firstLoad = true;
  //Shows the card named after the menu item that was chosen
  public ActionListener menuListener = new ActionListener() {
	  // Every menu item given this listener must carry a name that is also a cardPanel key,
	  // because onMenuAction shows the card named after the source item.
	  public void actionPerformed(ActionEvent evt) {
		  onMenuAction(evt);
	  }
  };
  /**
   * The widgets below are created and wired in initComponents, which the constructor calls before
   * it reads any menu item name as a card key.
   */
  private JButton clientInfoButton;
  private JMenuItem clientInfoMenuItem;
  private JButton contractButton;
  private JMenuItem companyInfoMenuItem;
  private JMenuItem contractMenuItem;
  public JButton copyButton;
  public JButton cutButton;
  private JButton documentsButton;
  private JMenuItem documentsMenuItem;
  private JMenu editMenu;
  private JMenu editCommentsMenu;
  private JButton editTemplateButton;
  private JMenuItem exitMenuItem;
  private JMenu fileMenu;
  private JMenuItem coverFooterMenuItem;
  private JButton tutorialsButton;
  private JMenu internetMenu;
  private JMenuItem itemDescriptionMenuItem;
  private JButton addressBookButton;
  public JToggleButton editCommentsButton;  
  public static JMenuBar menuBar;
  private JSeparator toolbarSeparatorDocuments;
  private JSeparator toolbarSeparatorContract;
  private JSeparator fileMenuSeparatorSave;
  private JSeparator editMenuSeparator;
  private JSeparator fileMenuSeparatorOpen;
  private JSeparator fileMenuSeparatorExit;
  private JSeparator toolbarSeparatorPaste;
  private JSeparator toolbarSeparatorSave;
  private JSeparator toolbarSeparatorTemplate;
  private JMenuItem loadLicenseMenuItem;
  private JMenuItem loginMenuItem;
  private JMenuItem companyLogoMenuItem;
  private JMenuItem editTemplateMenuItem;
  private JRadioButtonMenuItem commentsOffItem;
  private JRadioButtonMenuItem commentsOnItem;
  private JButton openButton;
  private JMenuItem openMenuItem;
  private JButton openTemplateButton;
  private JMenuItem openTemplateMenuItem;
  private JMenuItem optionsMenuItem;
  public JButton pasteButton;
  private JButton generateReportButton;
  private JMenuItem sectionColorsMenuItem;
  private JMenuItem ratingsMenuItem;
  private JMenuItem addressBookMenuItem;
  private JMenu reportSettingsMenu;
  private JMenuItem formattingMenuItem;
  private JMenuItem saveInspectionMenuItem;
  private JMenuItem saveContractMenuItem;
  private JButton saveInspectionButton;
  private JMenuItem saveTemplateMenuItem;
  private JButton saveTemplateButton;
  private JMenuItem saveTemplateAsMenuItem;
  private static JToolBar toolBar;
  private JMenuItem uploadMenuItem;

  
	/**
	 * buildSelectionParagraph
	 * @param comments the Comment List that hosts selection panels.
	 * @return Paragraph the paragraph that will go on the report
	 */
	public Paragraph buildSelectionParagraph(CommentList comments){
		
	
		// Selection text uses the template's selection font; the description before it is added as
		// a plain string and so takes the paragraph's default font.
		Font selectionFont = template.getSelectionFont().getITextFont();
		System.out.println("Selection Font Type: " + selectionFont.getFamilyname());
		Paragraph selectionParagraph = new Paragraph();
		// Walks the panel's selection panels in order; a null slot adds nothing.
		for (int i = 0; i < comments.getSelectionCount(); i++){
			SelectionPanel selection = comments.getSelectionPanel(i);
			//If there is text in the multi select
			if (selection != null && selection.getSelectedText().length() > 0){
				//Add the name of the multiselect 
				//(ex: Garage Door, Roof, Kitchen Faucet...)
				selectionParagraph.add(selection.getDescription() + (selection.getDescription().length() > 0 ? " " : ""));
				//Add the comments that we entered
				selectionParagraph.add(new Chunk(selection.getSelectedText(), selectionFont));
				//Give a line space
				selectionParagraph.add("\n");
			}else if(selection != null && selection.getSelectedText() != null && template.getPrintDescriptionWithNoComments()){
				// Reached when the selected text is empty but not null and the template prints
				// items without comments: only the description line is written. Example:
				// description "Roof" with text "" gives "Roof\n".
				selectionParagraph.add(selection.getDescription());
				selectionParagraph.add("\n");
			}
			
		}
		
		
		// The paragraph may be empty; writeSections tests that through toString, where an empty
		// Paragraph prints as "[]", length 2.
		return selectionParagraph;
		
	}
	/**
	 * appendDamageParagraph
	 * @param panel the Damage Panel that is tracking the red and black comments
	 * @param damageParagraph the paragraph the comments are appended to
	 * @return Paragraph the paragraph that will go on the report
	 */
	public Paragraph appendDamageParagraph(DamagePanel panel,Paragraph damageParagraph){
		Font redFont = FontFactory.getFont("Helvetica", 12,Font.NORMAL, new Color(0xFF, 0, 0));
		// Normal (black) and serious (red) statuses use the template's two damage fonts; the
		// description before them is a plain string in the paragraph's default font.
		Font blackFont = template.getDamageNormalFont().getITextFont();
		System.out.println("Normal Font Type: " + blackFont.getFamilyname());
		Font seriousFont = template.getDamageSeriousFont().getITextFont();
		System.out.println("Serious Font Type: " + seriousFont.getFamilyname());
		// Status text is written when either joined list is non-empty; with both empty the
		// description-only branch below may apply instead.
		if(panel != null && (panel.joinBlackStatuses().length() > 0 || panel.joinRedStatuses().length() > 0)){
			// A space follows a non-empty description so it does not run into the status text; an
			// empty description adds nothing. Example: "Roof" becomes "Roof " followed by the
			// statuses.
			damageParagraph.add(panel.getDescription() + (panel.getDescription().length() > 0 ? " " : ""));
			// The black chunk is added even when its text is empty; red text is added after it, so
			// serious text follows the normal text.
			damageParagraph.add(new Chunk(panel.joinBlackStatuses(), blackFont));
			if (panel.joinBlackStatuses().length() > 0 && panel.joinRedStatuses().length() > 0){
				// With both lists present a separator goes between them, except when the panel's
				// separator choice is 4, where the red text follows the black text directly.
				if (panel.getSeparatorChoice() != 4)
					damageParagraph.add(panel.getSeparator());
				// Red text ends with a newline so the next panel or selection starts on its own
				// line.
				damageParagraph.add(new Chunk(panel.joinRedStatuses() + "\n", seriousFont));
				logger.info("Trying to print table of contents");
			}else if (panel.joinRedStatuses().length() > 0){
				// Only red statuses: no separator is added because the black chunk before it is
				// empty.
				damageParagraph.add(new Chunk(panel.joinRedStatuses() + "\n",seriousFont));
			}
		}else if(panel != null && template.getPrintDescriptionWithNoComments()){
			damageParagraph.add(panel.getDescription());
			damageParagraph.add("\n");
		}
		System.out.println(damageParagraph.toString());
		// Returns the same paragraph it was given, now extended; writeSections passes in its
		// selection paragraph so both parts end up in one cell.
		return damageParagraph;
	}
	
	

	/**
	 * Builds the header row of rating names shown above items. It reads ratingCount, so
	 * computeRatingWidths must run first, as writePdf does.
	 */
	public void buildRatingTable(){
		// Each counted rating gets a 0.20 relative width, so the columns come out equal; five or
		// more ratings, and also zero, give five columns. Example: ratingCount 3 gives {.2,.2,.2},
		// three equal thirds of the table.
		if (ratingCount == 1){
			itemColumnWidths = new float[]{.20f};
		}else if (ratingCount == 2){
			itemColumnWidths = new float[]{.20f,.20f};
		}else if (ratingCount == 3){
			itemColumnWidths = new float[]{.20f,.20f,.20f};
		}else if (ratingCount == 4){
			itemColumnWidths = new float[]{.20f,.20f,.20f,.20f};
		}else{
			itemColumnWidths = new float[]{.20f,.20f,.20f,.20f,.20f};
		}
		ratingHeaderTable = new PdfPTable(itemColumnWidths);
		
		// Rating names are set at size 6; the X marks in buildRatingRow use the default size.
		Font ratingHeaderFont = new Font();
		ratingHeaderFont.setSize(6);
		System.out.println("Ratings size: " + template.getRatingNames().size());
		for (int i = 0 ; i < template.getRatingNames().size() ;i++){
			System.out.println("Rating Name: " + (String)template.getRatingNames().get(i));
			// Blank names get no cell, so the number of header cells equals ratingCount when it is
			// five or less and the row fills the table.
			if (!((String)template.getRatingNames().get(i)).equals("")){
				PdfPCell ratingNameCell = new PdfPCell(new Paragraph((String)template.getRatingNames().get(i),ratingHeaderFont));
				ratingNameCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				ratingNameCell.setBorderWidth(0);
				ratingHeaderTable.addCell(ratingNameCell);
			}
		}	
		
	}
	
	/**
	 * Builds one item's rating row: an X in each column whose check box is selected, a blank
	 * otherwise. Without indented descriptions the marks are appended to a copy of
	 * ratingHeaderTable, so each item repeats the names above its marks; with indentation the
	 * table starts empty with the same widths, because writePdf then prints the header once per
	 * section.
	 */
	public  PdfPTable buildRatingRow(DamagePanel panel){
		PdfPTable ratingTable;
		if (!template.getIndentItemDescription()){
			ratingTable = new PdfPTable(ratingHeaderTable);
		}else{
			ratingTable = new PdfPTable(itemColumnWidths);
		}
		// A single centred X cell is reused for every selected rating.
		PdfPCell xCell = new PdfPCell(new Paragraph("X"));
		xCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		if (panel != null){
			for (int i=0;i < template.getRatingNames().size(); i++){
				if (!((String)template.getRatingNames().get(i)).equals("")){
					// ratingBoxes is indexed by position in the full name list, blanks included,
					// while only non-blank positions add a cell, which keeps each mark under its
					// name. Example: names {Good, "", Poor} with box 2 selected give the cells " "
					// and X.
					if (panel.ratingPanel.ratingBoxes[i].isSelected())
						ratingTable.addCell(xCell);
					else
						ratingTable.addCell(" ");
				}
				
			}
		}
		// A borderless closing cell spanning as many columns as there are rating names; in the
		// indented layout its height is fixed at 0.1 so it adds almost no space.
		PdfPCell horizontalColumn = new PdfPCell();
		horizontalColumn.setColspan(template.getRatingNames().size());
		horizontalColumn.setBorderWidth(0);
		if (template.getIndentItemDescription()){
			horizontalColumn.setFixedHeight(.1f);
		}
		ratingTable.addCell(horizontalColumn);
		return ratingTable;
	}
	
	/**
	 * Counts the non-blank rating names into the shared ratingCount and sizes the two-column item
	 * header: 0.044 of the width per rating goes to the rating column, the rest to the text.
	 */
	public void computeRatingWidths(){
		ratingCount = 0;
		for(int i= 0; i < template.getRatingNames().size(); i++){
			if(!template.getRatingNames().get(i).equals("")){
				ratingCount ++;
			}
		}
		//If ratings are included on the report
		if ( template.showRatings){
			// Example: 3 ratings give {.132, .868}; zero, or five and more, give {.220, .780}.
			// ratingColumnWidths is read by writeSections for every item header and by writePdf
			// for the section header.
			if (ratingCount == 1){
				ratingColumnWidths = new float[]{.044f,.956f};
			}else if (ratingCount == 2){
				ratingColumnWidths = new float[]{.088f,.912f};
			}else if (ratingCount == 3){
				ratingColumnWidths = new float[]{.132f,.868f};
			}else if (ratingCount == 4){
				ratingColumnWidths = new float[]{.176f,.824f};
			}else{
				ratingColumnWidths = new float[]{.220f,.780f};
			}
		}else{
			// Without ratings the header has one full-width column, and writeSections then adds
			// title and description as two rows of it.
			ratingColumnWidths = new float[]{1};
		}
	}
	/**
	 * Writes every item of a report section, its photos and its summary lines.
	 * @param tabs the section to write
	 * @param document the report document
	 * @param writer the writer of the report
	 */
	public void writeSections( ReportTabbedPane tabs, Document document, PdfWriter writer) throws BadElementException, MalformedURLException{
		Image image = null;
		String imageFile = null;
		
		
		float[] rowWidths = { 1f};
		PdfPTable table = new PdfPTable(rowWidths);
		table.getDefaultCell().setBorderWidth(0);
		Font redFont = FontFactory.getFont("Helvetica", 12,Font.NORMAL, new Color(0xFF, 0, 0));
		Font greenFont = FontFactory.getFont("Helvetica", 12,Font.NORMAL, new Color(0, 0xFF, 0));
		// The serious font is used here only for the red text copied into the summary table.
		Font seriousFont = template.getDamageSeriousFont().getITextFont();
		System.out.println("Serious Font Type: " + seriousFont.getFamilyname());
		// Makes the section's name row appear once in the summary, before its first serious item,
		// and not at all for sections without serious items.
		boolean summaryIntroDefined = false;
		// Item numbers restart at 1 for each call and count only items that are printed.
		int itemNumber = 1;
		//For loop for number of tabbed panels in the current report tabbed panel
		//"For example.. General, Living, Kitchen..."
		for (int i = 0; i < tabs.getPanelCount(); i++) {
			//This loop is for going through all comments and adding each one to the report.
			int j = 0;
			// The do-while runs j from 0 up to the panel's damage count, but at least once, so a
			// panel with no damage panels still yields one item built from its selections.
			do{
				Paragraph selectionParagraph;
				// Selection lines are built only for j == 0, so all of a panel's selection text
				// prints with its first item; later items start from an empty paragraph.
				if ( j == 0)
					selectionParagraph = this.buildSelectionParagraph(tabs.getPanel(i));
				else
					selectionParagraph = new Paragraph();
				
				// Flags that decide, together with photos and the template setting, whether this
				// item is printed at all.
				boolean hasRedComment = false;
				boolean hasSelectionComment = false;
				boolean hasCheckedRating = false;
				ArrayList photoInfo = new ArrayList();
				
				//If this is a damage panel and there is an item in this damage panel
				if (tabs.getPanel(i).getDamageCount() > j && (tabs.getPanel(i).getDamagePanel(j).joinBlackStatuses().length() != 0 || tabs.getPanel(i).getDamagePanel(j).joinRedStatuses().length() != 0)) {					
					hasRedComment = true;
				} else if (selectionParagraph.toString().length() > 2) {
					System.out.println("Selection Length:" + selectionParagraph.toString().length() + ": " + selectionParagraph.toString());
					hasSelectionComment = true;
				} else if (tabs.getPanel(i).getDamageCount() > j && tabs.getPanel(i).getDamagePanel(j).hasCheckedRating()){
					hasCheckedRating = true;
				}
				
				//If there are damage panels
				if (tabs.getPanel(i).getDamageCount() > 0){ 
					// Photos are looked up by the current damage panel's id; a panel with no
					// damage panels keeps the empty list, so its selection-only item shows no
					// photos.
					photoInfo = PhotoSlot.photosForId(tabs.getPanel(i).getDamagePanel(j).id);
				}
				// The item is printed when the template prints empty items, or when it has damage
				// text, selection text, photos or a ticked rating.
				if (template.getPrintItemsWithNoComments() || 
						hasRedComment || 
						hasSelectionComment || 
						photoInfo.size() > 0 || 
						hasCheckedRating ) {
					float[] columnWidths = { 1f };
					// A one-column, full-width, borderless table wraps the item; split-late makes
					// a row that does not fit start on the next page instead of being split where
					// it stands.
					PdfPTable sectionTable = new PdfPTable(columnWidths);
					sectionTable.setWidthPercentage(100);
					sectionTable.getDefaultCell().setBorderWidth(0);
					sectionTable.setSplitLate(true);
					//If this is a damage panel
					String sectionName;
					// The title comes from the damage panel at j when one exists, otherwise from
					// the selection panel at j, which with the do-while means selection panel 0 of
					// a panel with no damage panels.
					if (tabs.getPanel(i).getDamageCount() > j) {
						sectionName = tabs.getPanel(i).getDamagePanel(j).getTitle();
					} else {
						sectionName = tabs.getPanel(i).getSelectionPanel(j).getPanelName();
					}
					
					// The item header uses the rating/text split from computeRatingWidths; with
					// split-late off its rows may break across pages.
					PdfPTable headerTable = new PdfPTable(ratingColumnWidths);
					headerTable.setSplitLate(false);
					headerTable.getDefaultCell().setBorderWidth(0);
					
					
					
					PdfPCell sectionTitleCell;
					System.out.println("Use Alphabet: "
							+ template.useAlphabetForItems);
					// Items are labelled by letters from ListNumbering.toLetter or by plain
					// numbers, e.g. "3. Roof" for the third printed item.
					if (template.useAlphabetForItems) {
						sectionTitleCell = new PdfPCell(new Paragraph(ListNumbering
								.toLetter(itemNumber)
								+ ". "
								+ sectionName));
					} else {
						sectionTitleCell = new PdfPCell(new Paragraph(itemNumber
								+ ". " + sectionName));
						
					}
					PdfPCell subItemsCell = new PdfPCell();
					Paragraph sectionParagraph = new Paragraph();
					if (tabs.getPanel(i).getDamageCount() > j) {
						// With ratings the left cell holds this item's X row; otherwise it stays
						// an empty cell unless the item has no statuses and no selection text,
						// when a cell of spaces is used.
						if ( template.showRatings){
							PdfPTable ratingTable = this.buildRatingRow(tabs.getPanel(i).getDamagePanel(j));
							ratingTable.setSplitLate(true);
							subItemsCell = new PdfPCell(ratingTable);
						} else if(tabs.getPanel(i).getDamagePanel(j).joinBlackStatuses().length() == 0 && tabs.getPanel(i).getDamagePanel(j).joinRedStatuses().length() == 0 && selectionParagraph.toString().length() == 2){
							subItemsCell = new PdfPCell( new Phrase("     "));
						}
						
						
						// Damage text is appended after the selection lines, so the item's
						// description cell shows selections first, then normal and serious
						// statuses.
						selectionParagraph = this.appendDamageParagraph(tabs.getPanel(i).getDamagePanel(j),selectionParagraph);
						
						System.out.println("Damage Content: " + sectionParagraph.toString());
					} else {
						
						// Items without a damage panel at j get a cell of spaces in the rating
						// slot whether or not selection text exists.
						if(selectionParagraph.toString().length() == 2){
							System.out.println("There are no selection comments, print a few spaces");
							subItemsCell = new PdfPCell(new Phrase("     "));
						}else{
							System.out.println("There was selection panel content of size: " + selectionParagraph.toString());
							subItemsCell = new PdfPCell(new Phrase("     "));
						}
					}
					// Item cells are borderless; the title is set apart by the template's item
					// shade colour.
					subItemsCell.setBorderWidth(0);
					
					
					sectionTitleCell.setHorizontalAlignment(Element.ALIGN_LEFT);
					sectionTitleCell.setBackgroundColor(template.getItemDescriptionShadeColor());
					sectionTitleCell.setBorderWidth(0);
					
					PdfPCell sectionContentCell = new PdfPCell(selectionParagraph);
					sectionContentCell.setBorderWidth(0);
					
					// The description sits in its own one-column table so it can be placed as a
					// single cell in the header grid.
					PdfPTable descriptionAndItem = new PdfPTable(1);
					descriptionAndItem.setSplitLate(false);
					descriptionAndItem.getDefaultCell().setBorderWidth(0);
					descriptionAndItem.addCell(sectionContentCell);
					// Three layouts: ratings with indent gives rows [ratings | title] and [blank |
					// description]; ratings without indent gives the title over both columns, then
					// [ratings | description]; no ratings gives title and description as two rows
					// of the single column.
					if (template.showRatings) {
						if (template.getIndentItemDescription()) {
							sectionTitleCell.setColspan(1);
							headerTable.addCell(subItemsCell);
							headerTable.addCell(sectionTitleCell);
							PdfPCell cell = new PdfPCell();
							cell.setBorderWidth(0);
							headerTable.addCell(cell);
							headerTable.addCell(descriptionAndItem);
						} else {
							sectionTitleCell.setColspan(2);
							headerTable.addCell(sectionTitleCell);
							headerTable.addCell(subItemsCell);
							headerTable.addCell(descriptionAndItem);
						}
					} else {
						sectionTitleCell.setColspan(1);
						headerTable.addCell(sectionTitleCell);
						headerTable.addCell(descriptionAndItem);
					}
					// Indented layouts end with a blank two-column row that spaces items apart.
					if (template.getIndentItemDescription()) {
						PdfPCell cell = new PdfPCell();
						cell.setColspan(2);
						cell.setBorderWidth(0);
						headerTable.addCell(cell);
					}
					
					System.out.println("Content: " + selectionParagraph);
					sectionTable.addCell(headerTable);
						// A failure adding the item is only logged; the loop goes on with its
						// photos and the next item.
						try {
							document.add(sectionTable);
						} catch (DocumentException de) {
							logger.info(de.getMessage());
						}
						
						PdfPTable photoTable;
						// Photos go two per row, each in a nested table holding the image and its
						// caption.
						float[] columnWidths2 = { 0.5f, 0.5f };
						photoTable = new PdfPTable(columnWidths2);
						photoTable.getDefaultCell().setBorderWidth(0);
						photoTable.setWidthPercentage(100);
						//Adding photos
						for (int z = 0; z < photoInfo.size(); z++){
							System.out.println("We have photos for this section");
							PhotoInfo photo = (PhotoInfo)photoInfo.get(z);
							// Photos without a file name, or marked for the end of the report, are
							// skipped here; writePdf prints the marked ones after all sections.
							if (photo.getFileName() != null && !photo.getPrintPhotoAtEndOfReport()) {
								
									try {
										PdfPTable insideCell = new PdfPTable(1);
										insideCell.getDefaultCell().setBorderWidth(0);
										insideCell.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
										System.out.println("Add photo: " + photo.getFileName());
										image = Image.getInstance(photo.getFileName());
										image.setAlignment(Image.ALIGN_CENTER);
										PdfPCell imageCell = new PdfPCell(image,true);
										imageCell.setBorderWidth(0);
										imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
										imageCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
										// Images are scaled to fit a fixed 200-point cell height.
										imageCell.setFixedHeight(200);
										// A caption row follows, empty when the photo has no
										// description, so every photo cell has two rows and paired
										// photos line up.
										insideCell.addCell(imageCell);
										
										//Add the photo description
										if ( photo.getPhotoDescription().length() > 0 ){
											insideCell.addCell(photo.getPhotoDescription());
											
										}else{
											insideCell.addCell("");
										}
										
										PdfPCell bigCell = new PdfPCell(insideCell);
										bigCell.setBorderWidth(0);
										//The last photo of an odd count spans both columns
										if (z == photoInfo.size()-1){
											// The last photo of an odd count spans both columns so
											// its row is complete. Example: with 3 photos the
											// third takes the whole row.
											if (photoInfo.size() % 2 > 0){
												bigCell.setColspan(2);
											}
										}
										photoTable.addCell(bigCell);
									} catch (IOException e) {
										// An unreadable image is printed to the console and
										// skipped; the item keeps its other photos.
										System.out.println("Problem Creating Photo");
										e.printStackTrace();
									}
							}
						}
						
						// Without ratings, an item printed with no damage text, selection text or
						// photos gets a row of two blank cells below its title.
						if (!template.showRatings && !hasRedComment && !hasSelectionComment && photoInfo.size() <= 0){
								photoTable.addCell("     ");
								photoTable.addCell("     ");
							
						}

					
						try {
							document.add(photoTable);
						} catch (DocumentException de) {
							logger.info(de.getMessage());
						}
					
					// Only items with serious (red) text enter the summary: the section-name row
					// once, then per item a page/item label, the title and the red text, filling
					// the summary's three columns.
					if(tabs.getPanel(i).getDamageCount() > j && tabs.getPanel(i).getDamagePanel(j).joinRedStatuses().length() > 0){
						if (!summaryIntroDefined){
							PdfPCell thirdColumnSummary = new PdfPCell(new Paragraph(tabs.getTabName()));
							thirdColumnSummary.setHorizontalAlignment(Element.ALIGN_LEFT);
							thirdColumnSummary.setBackgroundColor(template.getItemDescriptionShadeColor());
							thirdColumnSummary.setColspan(3);
							this.summaryTable.addCell(thirdColumnSummary);
							summaryIntroDefined = true;
						}
						
						// Labels use the writer's current page. When the summary is moved to the
						// front, the label adds summaryPageCount - 1, taken from the previous
						// writePdf pass. Example: page 12 with a two-page summary gives "Page 13";
						// with the summary at the end, page 12 gives "Page 11".
						if(!template.getSummaryAtEnd()){
							System.out.println("Writer.PageNumber: " + writer.getPageNumber() + " and numpagesaftercover: " + pagesAfterCover);
							summaryTable.addCell("Page " + (writer.getPageNumber() + summaryPageCount - 1 ) + " Item: " + (template.useAlphabetForItems ? ListNumbering.toLetter(itemNumber) : itemNumber + ""));
						}
						else{
							summaryTable.addCell("Page " + (writer.getPageNumber()-1) + " Item: " + (template.useAlphabetForItems ? ListNumbering.toLetter(itemNumber) : itemNumber + ""));
						}
						
						summaryTable.addCell(tabs.getPanel(i).getDamagePanel(j).getTitle());
						summaryTable.addCell(new Paragraph(new Chunk(tabs.getPanel(i).getDamagePanel(j).joinRedStatuses() + "\n", seriousFont)));
					}
					// Incremented only for printed items, so skipped items leave no gap in the
					// numbering.
					itemNumber++;
				}
				
				j++;
			}while(j < tabs.getPanel(i).getDamageCount());
				
		}

	}

	/**
	 * Startup order matters: the temp folder is emptied before logging opens a file in it, widgets
	 * exist before their names are used as card keys, photoTabs exists before loadTemplate, and
	 * loadTemplate (which loads the company info) runs before checkLicense and the panels'
	 * loadDefaults.
	 */
	public MainFrame() {
		super("Home Inspector Pro");

		
		this
				.setIconImage(new ImageIcon(
						getClass()
								.getResource(
										"/obnolin/images/16x16/hip.png"))
						.getImage());


		// Clears ./Data/Temp from the previous run and recreates it; templates and inspections are
		// unzipped into it.
		TemplateChooserPanel.deleteDirectory(new File("./Data/Temp"));
		new File("./Data/Temp").mkdirs();
		try {
			// The log file is appended to; if it or the logging configuration cannot be read, a
			// logger without the file handler is used.
			FileHandler fh = new FileHandler("./Data/Temp/hip.log", true);
			LogManager.getLogManager().readConfiguration(
					getClass().getResourceAsStream("logging.properties"));
			logger = Logger.getLogger(getClass().getName());
			logger.addHandler(fh);

		} catch (IOException e) {
			logger = Logger.getLogger(getClass().getName());
		}
		logger.info("Starting ObnoLin");

		WizardPanel wizard = new WizardPanel();
		logger.info("Making wizardpanel1");

		PageTypePanel wizardPanel1 = new PageTypePanel();

		// initialize GUI components
		initComponents();
		// Tooltips appear after one second and stay until the pointer leaves.
		ToolTipManager.sharedInstance().setDismissDelay(Integer.MAX_VALUE);
		ToolTipManager.sharedInstance().setInitialDelay(1000);
		logger.info("Finished initComponents");
		cardPanel.setBackground(Color.WHITE);

		// make the comment mode group
		commentModeGroup = new ButtonGroup();
		// Grouping makes the On and Off items mutually exclusive.
		commentModeGroup.add(commentsOnItem);
		commentModeGroup.add(commentsOffItem);


		// add main panels to be displayed in card layout
		logger.info("Creating mainPanel");
		// The client information panel
		clientPanel.setSize(screenSize);
		// Each card is registered under its menu item's name, set in initComponents; client
		// information uses "3", the key onClientInfo and onOpenInspection show.
		String clientInfoPanelKey = clientInfoMenuItem.getName();
		JPanel clientInfoPanel = new JPanel();
		clientInfoPanel.add(clientPanel);
		cardPanel.add(clientInfoPanel, clientInfoPanelKey);
		
		
		inspectorPanel.setSize(screenSize);
		String inspectorInfoPanelKey = companyInfoMenuItem.getName();
		JPanel inspectorInfoPanel = new JPanel();
		inspectorInfoPanel.add(inspectorPanel);
		cardPanel.add(inspectorInfoPanel, inspectorInfoPanelKey);

		

		
		// Contract Panel
		contractPanel.setSize(screenSize);
		String contractKey = contractMenuItem.getName();
		JPanel contractPanel2 = new JPanel(new BorderLayout());
		contractPanel2.add(contractPanel, BorderLayout.CENTER);
		cardPanel.add(contractPanel2, contractKey);
		
		// Footer Panel
		footerPanel.setSize(screenSize);
		String footerKey = coverFooterMenuItem.getName();
		JPanel footerPanel2 = new JPanel(new BorderLayout());
		footerPanel2.add(footerPanel, BorderLayout.CENTER);
		cardPanel.add(footerPanel2, footerKey);
		// Contacts panel
		contactsPanel.setSize(screenSize);
		String contactsKey = addressBookMenuItem.getName();
		JPanel mainPanel2 = new JPanel();
		// The contacts panel is added as a card directly, not wrapped in a JPanel.
		cardPanel.add(contactsPanel, contactsKey);
	
		// This item supplies the menuListener, the text and the "33" card key for the earthquake
		// panel; this method does not add it to a menu.
		JMenuItem earthquakeMenuItem = new JMenuItem();
		earthquakeMenuItem.addActionListener(menuListener);
		earthquakeMenuItem.setText("Earthquake Report");
		earthquakeMenuItem.setName("33");
		earthquakePanel.setSize(screenSize);
		JPanel earthquakePanelGUI = new JPanel();
		earthquakePanelGUI.add(earthquakePanel);
		cardPanel.add(earthquakePanelGUI, earthquakeMenuItem.getName());
		
		// Photo tabs are created before loadTemplate; onOpenInspection later rebuilds them page by
		// page.
		photoTabs = new PhotoTabs();
		cardPanel.add(photoTabs, "Add/Review Photos");
		
		// Loads company info, unzips and decodes the starting template, and adds the help menu; it
		// adds to the menu bar, so initComponents must have run.
		loadTemplate();
		
		// The documents panel is created only after the template is loaded.
		documentsPanel = new DocumentSelectionPanel();
		documentsPanel.setSize(screenSize);
		JPanel documentsPanel2 = new JPanel(new BorderLayout());
		documentsPanel2.add(documentsPanel, BorderLayout.CENTER);
		cardPanel.add(documentsPanel2, documentsMenuItem.getName());
		
		// install window flipper panel
		toolBar.setFloatable(false);
		JPanel windowFlipperPanel = new JPanel(new BorderLayout());
		windowFlipperPanel.add(cardPanel, BorderLayout.CENTER);
		windowFlipperPanel.add(toolBar, BorderLayout.PAGE_START);

		// Adding toolBar above takes it out of the default content pane where initComponents
		// placed it; this panel then replaces that pane.
		this.setContentPane(windowFlipperPanel);
		windowFlipperPanel.setVisible(true);
		
		cardPanel.setVisible(true);
		
		logger.info("Inspector Name: " + companyInfo.inspectorName);
		
		// The licence checks read companyInfo, which loadTemplate has just loaded.
		checkLicense();
		clientPanel.loadDefaults();
		inspectorPanel.loadDefaults();



		try {
			// Registers the bundled dictionary for the listed languages; any failure is printed
			// and the language menu is not added.
			SpellChecker.registerDictionaries( new File("./lib/dictionary_en.ortho").toURI().toURL(),"en,es,fr,it", null );
			SpellChecker.setUserDictionaryProvider( new FileUserDictionary() ); 			// To add words to the dictionary
			SpellChecker.getOptions().setCaseSensitive( false ); 	// Turns "Case sensitive" off.
			SpellChecker.getOptions().setSuggestionsLimitMenu( 15 ); 	// Sets the numbers of suggestions in the context menu.
			SpellChecker.getOptions().setSuggestionsLimitDialog( 15 ); 	// Sets the numbers of suggestions in the dialog.
			
			// And add a language menu to your application:
			JMenu languageMenu = SpellChecker.createLanguagesMenu();
			// The spell checker's language menu goes at the end of the Edit menu.
			editMenu.add( languageMenu );
			

		} catch (Exception e) {
			System.out.println("Error loading the dictionary");
			e.printStackTrace();
		}


	}

	
	/**
	 * Warns of an expired or expiring licence, and shows the licence dialog in evaluation mode.
	 */
	private void checkLicense() {
		boolean expired = false;
		
		if(companyInfo.getExpirationDate() != null){
			Date rightNow = new Date();
			System.out.println("Current Time: " + rightNow.getTime() + ", Expiration Time: " + companyInfo.getExpirationDate().getTime());
			// Whole days left, by integer division of the millisecond difference by 86,400,000.
			// Example: 3.5 days left gives 3, shown as 4 in the warning below.
			float daysRemaining = (companyInfo.getExpirationDate().getTime() - rightNow.getTime()) / 86400000L;
			// An expired licence replaces the company and inspector names with a marker text, both
			// on the panel and in companyInfo.
			if (rightNow.getTime() > companyInfo.getExpirationDate().getTime()){
				expired = true;
				JOptionPane.showMessageDialog(this,"Your license has expired." +
						"\nPlease contact sales@report-tool.example to get a new license file." +
						"\nHome Inspector Pro will now operate in trial mode.","License Expired",JOptionPane.INFORMATION_MESSAGE);
				InspectorInfoPanel.companyNameField.setText("License Expired");
				companyInfo.setCompanyName("License Expired");
				InspectorInfoPanel.firstNameField.setText("License Expired");
				companyInfo.setInspectorName("License Expired");
			}else if (companyInfo.getExpirationDate().getTime() - rightNow.getTime() < 10 * 86400000L ){
				JOptionPane.showMessageDialog(this,"Your license expires in " + ((int)daysRemaining + 1) + " days" +
						"\nPlease contact sales@report-tool.example to get a new license file.","License Expires Soon!",JOptionPane.INFORMATION_MESSAGE);
			}
		}
		// The licence dialog opens on a new thread for a demo name, an empty name or an expired
		// licence, so the caller returns without waiting for it.
		if (companyInfo.inspectorName.equals("DEMO VERSION") || companyInfo.inspectorName.equals("") || expired == true) {
	
			Thread loadLicense = new Thread() {
				public void run() {
					LicenseDialog license = new LicenseDialog();
				}
			
			};
			loadLicense.start();
		}
	}

	/**
	 * Reads the licence file just loaded and runs the start's licence checks again.
	 */
	public void reloadLicense() {
		// The company info is re-read first so the panel defaults and checkLicense see the new
		// expiry date.
		loadCompanyInfo();
		inspectorPanel.loadDefaults();
		checkLicense();
	}

	/**
	 * Creates every toolbar and menu widget, then sets text, icons, sizes, names and listeners;
	 * the names given here are the card keys the constructor and handlers rely on.
	 */
	private void initComponents() {
		toolBar = new JToolBar();
		openButton = new JButton();
		saveInspectionButton = new JButton();
		toolbarSeparatorSave = new JSeparator();
		openTemplateButton = new JButton();
		saveTemplateButton = new JButton();
		toolbarSeparatorTemplate = new JSeparator();
		editCommentsButton = new JToggleButton();
		editCommentsButton.setIcon(new ImageIcon("Images" + File.separator + "24x24" + File.separator + "form_blue_edit.png"));
		editTemplateButton = new JButton();
		documentsButton = new JButton();
		toolbarSeparatorDocuments = new JSeparator();
		clientInfoButton = new JButton();
		addressBookButton = new JButton();
		contractButton = new JButton();
		toolbarSeparatorContract = new JSeparator();
		cutButton = new JButton();
		copyButton = new JButton();
		pasteButton = new JButton();
		toolbarSeparatorPaste = new JSeparator();
		generateReportButton = new JButton();
		tutorialsButton = new JButton();
		menuBar = new JMenuBar();
		fileMenu = new JMenu();
		openMenuItem = new JMenuItem();
		openTemplateMenuItem = new JMenuItem();
		fileMenuSeparatorOpen = new JSeparator();
		saveInspectionMenuItem = new JMenuItem();
		saveContractMenuItem = new JMenuItem();
		saveTemplateMenuItem = new JMenuItem();
		saveTemplateAsMenuItem = new JMenuItem();
		fileMenuSeparatorSave = new JSeparator();
		exitMenuItem = new JMenuItem();
		fileMenuSeparatorExit = new JSeparator();
		editMenu = new JMenu();
		clientInfoMenuItem = new JMenuItem();
		// Items given menuListener switch cards by their name; some get a second listener further
		// down.
		clientInfoMenuItem.addActionListener(menuListener);
		editMenuSeparator = new JSeparator();
		addressBookMenuItem = new JMenuItem();
		addressBookMenuItem.addActionListener(menuListener);
		companyInfoMenuItem = new JMenuItem();
		companyInfoMenuItem.addActionListener(menuListener);
		contractMenuItem = new JMenuItem();
		contractMenuItem.addActionListener(menuListener);
		documentsMenuItem = new JMenuItem();
		documentsMenuItem.addActionListener(menuListener);
		loadLicenseMenuItem = new JMenuItem();
		internetMenu = new JMenu();
		loginMenuItem = new JMenuItem();
		uploadMenuItem = new JMenuItem();
		reportSettingsMenu = new JMenu();
		coverFooterMenuItem = new JMenuItem();
		coverFooterMenuItem.addActionListener(menuListener);
		companyLogoMenuItem = new JMenuItem();
		editTemplateMenuItem = new JMenuItem();
		editTemplateMenuItem.setIcon(new ImageIcon("Images" + File.separator + "16x16" + File.separator + "window_edit.png"));
		ratingsMenuItem = new JMenuItem();
		formattingMenuItem = new JMenuItem();
		sectionColorsMenuItem = new JMenuItem();
		itemDescriptionMenuItem = new JMenuItem();
		editCommentsMenu = new JMenu();
		editCommentsMenu.setIcon(new ImageIcon("Images" + File.separator + "16x16" + File.separator + "form_blue_edit.png"));
		commentsOnItem = new JRadioButtonMenuItem();
		commentsOffItem = new JRadioButtonMenuItem();
		optionsMenuItem = new JMenuItem();

		// Closing the window goes through confirmExit, which decides whether the program exits.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				confirmExit(evt);
			}
		});

		// The toolbar is kept 55 points tall; the buttons below use the same height with widths
		// from 35 to 65.
		toolBar.setBorder(BorderFactory.createBevelBorder(0));
		toolBar.setRollover(true);
		toolBar.setMaximumSize(new Dimension(419, 55));
		toolBar.setMinimumSize(new Dimension(411, 55));
		toolBar.setPreferredSize(new Dimension(416, 55));
		
		openButton.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/24x24/folder.png")));
		// HTML text lets the label break over two lines under the icon.
		openButton.setText("<HTML><CENTER>Open<BR>Inspection</CENTER></HTML>");
		openButton.setToolTipText("Open a previously saved inspection");
		openButton.setHorizontalTextPosition(SwingConstants.CENTER);
		openButton.setIconTextGap(0);
		openButton.setMaximumSize(new Dimension(62, 55));
		openButton.setMinimumSize(new Dimension(62, 55));
		openButton.setPreferredSize(new Dimension(62, 55));
		openButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		openButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOpenInspection(evt);
			}
		});

		toolBar.add(openButton);

		saveInspectionButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/disk_blue.png")));
		saveInspectionButton.setText("<HTML><CENTER>Save<BR>Inspection</CENTER></HTML>");
		saveInspectionButton.setToolTipText("<html>Saves the current clients inspection.<br>This allows you to come back in the future and make changes</html>");
		saveInspectionButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		saveInspectionButton.setIconTextGap(0);
		saveInspectionButton.setMaximumSize(new Dimension(62, 55));
		saveInspectionButton.setMinimumSize(new Dimension(62, 55));
		saveInspectionButton.setPreferredSize(new Dimension(57, 55));
		saveInspectionButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveInspectionButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSaveInspection(evt);
			}
		});

		toolBar.add(saveInspectionButton);

		toolbarSeparatorSave.setOrientation(SwingConstants.VERTICAL);
		toolbarSeparatorSave
				.setMaximumSize(new Dimension(2, Short.MAX_VALUE));
		toolBar.add(toolbarSeparatorSave);

		openTemplateButton.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/24x24/document_dirty.png")));
		openTemplateButton.setText("<HTML><CENTER>Open<BR>Template</CENTER></HTML>");
		openTemplateButton.setToolTipText("<html>Open up an existing template</html>");
		openTemplateButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		openTemplateButton.setIconTextGap(0);
		openTemplateButton.setMaximumSize(new Dimension(55, 55));
		openTemplateButton.setMinimumSize(new Dimension(55, 55));
		openTemplateButton.setPreferredSize(new Dimension(55, 55));
		openTemplateButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		openTemplateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOpenTemplate(evt);
			}
		});

		toolBar.add(openTemplateButton);

		saveTemplateButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/disk_yellow.png")));
		saveTemplateButton.setText("<HTML><CENTER>Save<BR>Template</CENTER></HTML>");
		saveTemplateButton.setToolTipText("<html>Save the current template.<br>You can create an unlimited number of templates for future use</html>");
		saveTemplateButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		saveTemplateButton.setIconTextGap(0);
		saveTemplateButton.setMaximumSize(new Dimension(55, 55));
		saveTemplateButton.setMinimumSize(new Dimension(55, 55));
		saveTemplateButton.setPreferredSize(new Dimension(55, 55));
		saveTemplateButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		saveTemplateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				// The toolbar's Save Template asks for a template name, the same as the Save
				// Template As menu item.
				onSaveTemplateAs(evt);
			}
		});

		toolBar.add(saveTemplateButton);

		toolbarSeparatorTemplate.setOrientation(SwingConstants.VERTICAL);
		toolbarSeparatorTemplate
				.setMaximumSize(new Dimension(2, Short.MAX_VALUE));
		toolBar.add(toolbarSeparatorTemplate);

		editCommentsButton
				.setIcon(new ImageIcon(
						getClass()
								.getResource(
										"/obnolin/images/24x24/form_blue_edit.png")));
		editCommentsButton.setText("<html><center>Edit<br>Comments</center></html>");
		editCommentsButton.setToolTipText("<html>Converts the rating panel "
						+ "to the left of each section into a place to add/remove/reorder comments.</html>");
		editCommentsButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		editCommentsButton.setIconTextGap(0);
		editCommentsButton.setMaximumSize(new Dimension(62, 55));
		editCommentsButton.setMinimumSize(new Dimension(62, 55));
		editCommentsButton.setPreferredSize(new Dimension(62, 55));
		editCommentsButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		editCommentsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onEditCommentsToggle(evt);
			}
		});

		toolBar.add(editCommentsButton);

		editTemplateButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/window_edit.png")));
		editTemplateButton.setText("<html><center>Edit<br>Template</center></html>");
		editTemplateButton.setToolTipText("<html>Customize the current "
				+ "template.<br>You can add and remove sections from the report as well "
				+ "as reorganize them menus.</html>");
		editTemplateButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		editTemplateButton.setIconTextGap(0);
		editTemplateButton.setMaximumSize(new Dimension(55, 55));
		editTemplateButton.setMinimumSize(new Dimension(55, 55));
		editTemplateButton.setPreferredSize(new Dimension(55, 55));
		editTemplateButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		editTemplateButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onEditTemplate(evt);
			}
		});

		toolBar.add(editTemplateButton);		

		documentsButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/documents.png")));
		documentsButton.setText("<html><center>Edit Documents</center></html>");
		documentsButton.setToolTipText("<html>Create documents that can be inserted " +
				"anywhere in the report<br>Make sure to check out the Animated Tutorial on the website for details</html>");
		documentsButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		documentsButton.setIconTextGap(0);
		documentsButton.setMaximumSize(new Dimension(65, 55));
		documentsButton.setMinimumSize(new Dimension(65, 55));
		documentsButton.setPreferredSize(new Dimension(65, 55));
		documentsButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		documentsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onDocuments(evt);
			}
		});

		toolBar.add(documentsButton);
		
		
		toolbarSeparatorDocuments.setOrientation(SwingConstants.VERTICAL);
		toolbarSeparatorDocuments
				.setMaximumSize(new Dimension(2, Short.MAX_VALUE));
		toolBar.add(toolbarSeparatorDocuments);

		clientInfoButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/client.png")));
		clientInfoButton.setText("<html><center>Client<br>Info</center></html>");
		clientInfoButton.setToolTipText("Enter in the Clients information");
		clientInfoButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		clientInfoButton.setIconTextGap(0);
		clientInfoButton.setMaximumSize(new Dimension(40, 55));
		clientInfoButton.setMinimumSize(new Dimension(40, 55));
		clientInfoButton.setPreferredSize(new Dimension(40, 55));
		clientInfoButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		clientInfoButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onClientInfo(evt);
			}
		});

		toolBar.add(clientInfoButton);

		addressBookButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/address_book.png")));
		addressBookButton.setText("<html><center>Address<br>Book</center></html>");
		addressBookButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		addressBookButton.setIconTextGap(0);
		addressBookButton.setMaximumSize(new Dimension(50, 55));
		addressBookButton.setMinimumSize(new Dimension(50, 55));
		// Name "4" matches the address book card key.
		addressBookButton.setName("4");
		addressBookButton.setPreferredSize(new Dimension(50, 55));
		addressBookButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		addressBookButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onAddressBook(evt);
			}
		});

		toolBar.add(addressBookButton);

		contractButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/contract.png")));
		contractButton.setText("<html><center>Contract<br>Page</center></html>");
		contractButton.setToolTipText("<html>Customize the contract for your area and Print out the Contract page.<br> " +
				"There is a printer icon above the contract itself.</html>");
		contractButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		contractButton.setIconTextGap(0);
		contractButton.setMaximumSize(new Dimension(52, 55));
		contractButton.setMinimumSize(new Dimension(52, 55));
		contractButton.setPreferredSize(new Dimension(52, 55));
		contractButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		contractButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onContract(evt);
			}
		});

		toolBar.add(contractButton);

		toolbarSeparatorContract.setOrientation(SwingConstants.VERTICAL);
		toolbarSeparatorContract
				.setMaximumSize(new Dimension(2, Short.MAX_VALUE));
		toolbarSeparatorContract
				.setMinimumSize(new Dimension(2, 0));
		toolBar.add(toolbarSeparatorContract);

		cutButton.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/24x24/cut.png")));
		cutButton.setText("Cut");
		cutButton.setToolTipText("<html>Removes a single or multiple comments " +
				"from a section<br> so that you may paste them into another section.</html>");
		cutButton.setHorizontalTextPosition(SwingConstants.CENTER);
		cutButton.setMaximumSize(new Dimension(35, 55));
		cutButton.setMinimumSize(new Dimension(35, 55));
		cutButton.setPreferredSize(new Dimension(35, 55));
		cutButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		// The three edit buttons share editActions and differ only by these action commands, taken
		// from the names of ListTransferHandler's cut, copy and paste actions.
		cutButton.setActionCommand((String) ListTransferHandler.getCutAction()
				.getValue(Action.NAME));
		cutButton.addActionListener(editActions);
		toolBar.add(cutButton);

		copyButton.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/24x24/copy.png")));
		copyButton.setText("Copy");
		copyButton.setToolTipText("<html>Copies a single or multiple comments" +
				"<br>so that you may paste them into another section</html>");
		copyButton.setHorizontalTextPosition(SwingConstants.CENTER);
		copyButton.setMaximumSize(new Dimension(40, 55));
		copyButton.setMinimumSize(new Dimension(40, 55));
		copyButton.setPreferredSize(new Dimension(40, 55));
		copyButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		copyButton.setActionCommand((String) ListTransferHandler
				.getCopyAction().getValue(Action.NAME));
		copyButton.addActionListener(editActions);
		toolBar.add(copyButton);

		pasteButton.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/24x24/paste.png")));
		pasteButton.setText("Paste");
		pasteButton.setToolTipText("<html>Pastes comments that you have cut or copied into a new section</html>");
		pasteButton.setHorizontalTextPosition(SwingConstants.CENTER);
		pasteButton.setMaximumSize(new Dimension(40, 55));
		pasteButton.setMinimumSize(new Dimension(40, 55));
		pasteButton.setPreferredSize(new Dimension(40, 55));
		pasteButton.setVerticalTextPosition(SwingConstants.BOTTOM);
		pasteButton.setActionCommand((String) ListTransferHandler
				.getPasteAction().getValue(Action.NAME));
		pasteButton.addActionListener(editActions);
		pasteButton.setMnemonic(KeyEvent.VK_P);
		toolBar.add(pasteButton);

		
		toolbarSeparatorPaste.setOrientation(SwingConstants.VERTICAL);
		toolbarSeparatorPaste
				.setMaximumSize(new Dimension(2, Short.MAX_VALUE));
		toolBar.add(toolbarSeparatorPaste);
		
		generateReportButton.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/24x24/document_view.png")));
		generateReportButton.setText("<html><center>Generate Report</center></html>");
		generateReportButton.setToolTipText("<html>Generate the report and open it up in Adobe Acrobat." +
				"<br>You are asked to save the report first to make sure you don't forget later." +
				"<br>You can print the report once you are in the preview as well.</html>");
		generateReportButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		generateReportButton.setIconTextGap(0);
		generateReportButton.setMaximumSize(new Dimension(50, 55));
		generateReportButton.setMinimumSize(new Dimension(50, 55));
		generateReportButton.setPreferredSize(new Dimension(50, 55));
		generateReportButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		generateReportButton.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onGenerateReport(evt);
			}
		});

		toolBar.add(generateReportButton);
		
		
		tutorialsButton
				.setIcon(new ImageIcon(getClass().getResource(
						"/obnolin/images/24x24/help2.png")));
		tutorialsButton.setText("<html><center>Animated Tutorials</center></html>");
		tutorialsButton
				.setToolTipText("<html>Find out how to perform many of the basic features in the program<br>We recommend you check out " +
								"the Animated Tutorials on the website for an even better review</html>");
		tutorialsButton
				.setHorizontalTextPosition(SwingConstants.CENTER);
		tutorialsButton.setIconTextGap(0);
		tutorialsButton.setMaximumSize(new Dimension(60, 55));
		tutorialsButton.setMinimumSize(new Dimension(60, 55));
		tutorialsButton.setPreferredSize(new Dimension(60, 55));
		tutorialsButton
				.setVerticalTextPosition(SwingConstants.BOTTOM);
		tutorialsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onTutorials(evt);
			}
		});

		toolBar.add(tutorialsButton);
		
		
		tutorialsButton.getAccessibleContext().setAccessibleDescription("Help");

		// The toolbar is first added to the frame's default content pane; the constructor later
		// moves it into its own panel.
		getContentPane().add(toolBar, BorderLayout.NORTH);

		fileMenu.setMnemonic('F');
		fileMenu.setText("File");
		fileMenu.setName("File");
		fileMenu.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onFileMenu(evt);
			}
		});

		// Ctrl+O opens an inspection; Ctrl+S below saves it.
		openMenuItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O,
				InputEvent.CTRL_MASK));
		openMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/folder.png")));
		openMenuItem.setText("Open Inspection");
		openMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOpenInspection(evt);
			}
		});

		fileMenu.add(openMenuItem);

		openTemplateMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/document_dirty.png")));
		openTemplateMenuItem.setText("Open Template");
		openTemplateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onOpenTemplate(evt);
			}
		});

		fileMenu.add(openTemplateMenuItem);

		fileMenu.add(fileMenuSeparatorOpen);

		saveInspectionMenuItem.setAccelerator(KeyStroke.getKeyStroke(
				KeyEvent.VK_S, InputEvent.CTRL_MASK));
		saveInspectionMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/disk_blue.png")));
		saveInspectionMenuItem.setText("Save Inspection");
		saveInspectionMenuItem.setActionCommand("Save Clien");
		saveInspectionMenuItem
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						onSaveInspection(evt);
					}
				});

		fileMenu.add(saveInspectionMenuItem);
		
		saveContractMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/spacer.png")));
		saveContractMenuItem.setText("Save Contract");
		saveContractMenuItem
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						onSaveContract(evt);
					}
				});
			
		fileMenu.add(saveContractMenuItem);
		

		saveTemplateMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/disk_yellow.png")));
		saveTemplateMenuItem.setText("Save Template");
		saveTemplateMenuItem.setName("Save");
		saveTemplateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSaveTemplate(evt);
			}
		});

		fileMenu.add(saveTemplateMenuItem);

		saveTemplateAsMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/spacer.png")));
		saveTemplateAsMenuItem.setText("Save Template As");
		saveTemplateAsMenuItem.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent evt) {
				onSaveTemplateAs(evt);
			}
		});

		fileMenu.add(saveTemplateAsMenuItem);

		fileMenu.add(fileMenuSeparatorSave);

		exitMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/door2.png")));
		exitMenuItem.setText("Exit");
		exitMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onExit(evt);
			}
		});

		fileMenu.add(exitMenuItem);

		fileMenu.add(fileMenuSeparatorExit);

		menuBar.add(fileMenu);

		editMenu.setMnemonic('E');
		editMenu.setText("Edit");
		editMenu.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onEditMenu(evt);
			}
		});
		
		
		clientInfoMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/client.png")));
		clientInfoMenuItem.setText("Client Information");
		// Name "3" is the client information card key, used by menuListener and by several
		// handlers that show that card.
		clientInfoMenuItem.setName("3");
		clientInfoMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onClientInformation(evt);
			}
		});

		editMenu.add(clientInfoMenuItem);
		
		
		editMenu.add(editMenuSeparator);
		
		
		addressBookMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/address_book.png")));
		addressBookMenuItem.setText("Address Book");
		// Name "4" is the address book card key.
		addressBookMenuItem.setName("4");
		editMenu.add(addressBookMenuItem);
		companyInfoMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		
		companyInfoMenuItem.setText("Company Information");
		// Name "1" is the company information card key.
		companyInfoMenuItem.setName("1");
		editMenu.add(companyInfoMenuItem);
		
		contractMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/contract.png")));
		contractMenuItem.setText("Contract");
		// Name "Contract2" is the contract card key that onContract shows.
		contractMenuItem.setName("Contract2");
		editMenu.add(contractMenuItem);
		
		documentsMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/documents.png")));
		documentsMenuItem.setText("Documents");
		// Name "Documents" is the documents card key that onDocuments shows.
		documentsMenuItem.setName("Documents");
		editMenu.add(documentsMenuItem);
		
		loadLicenseMenuItem.setText("Load New License");
		loadLicenseMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onLoadLicense(evt);
			}
		});
		
		editMenu.add(loadLicenseMenuItem);
		menuBar.add(editMenu);
		
		
		internetMenu.setText("Internet");
		
		loginMenuItem.setText("Login Information");
		loginMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onLoginSettings(evt);
			}
		});
		internetMenu.add(loginMenuItem);
		
		uploadMenuItem.setText("Upload Report");
		uploadMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onUploadReport(evt);
			}
		});
		internetMenu.add(uploadMenuItem);

		menuBar.add(internetMenu);
		
		
		reportSettingsMenu.setText("Report Settings");
		reportSettingsMenu.setName("Report Settings");

		coverFooterMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		coverFooterMenuItem.setText("Cover Page Footer");
		// This name is the footer editor's card key.
		coverFooterMenuItem.setName("Cover Page Footer");
		reportSettingsMenu.add(coverFooterMenuItem);

		companyLogoMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		companyLogoMenuItem.setText("Company Logo");
		companyLogoMenuItem
				.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent evt) {
						onCompanyLogo(evt);
					}
				});

		reportSettingsMenu.add(companyLogoMenuItem);
		editTemplateMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/window_edit.png")));
		editTemplateMenuItem.setText("Edit Template");
		editTemplateMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onEditTemplate(evt);
			}
		});

		reportSettingsMenu.add(editTemplateMenuItem);

		ratingsMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		ratingsMenuItem.setText("Ratings");
		ratingsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onRatings(evt);
			}
		});
		reportSettingsMenu.add(ratingsMenuItem);

		formattingMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		formattingMenuItem.setText("Formatting");
		formattingMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onFormatting(evt);
			}
		});
		reportSettingsMenu.add(formattingMenuItem);

		sectionColorsMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		sectionColorsMenuItem.setText("Section Colors & Print Order");
		sectionColorsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onSectionColors(evt);
			}
		});
		reportSettingsMenu.add(sectionColorsMenuItem);

		itemDescriptionMenuItem.setIcon(new ImageIcon(getClass().getResource(
		"/obnolin/images/16x16/spacer.png")));
		itemDescriptionMenuItem.setText("Item Description");
		itemDescriptionMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onItemDescriptionSettings(evt);
			}
		});
		reportSettingsMenu.add(itemDescriptionMenuItem);
		
		
		editCommentsMenu.setIcon(new ImageIcon(getClass().getResource(  "/obnolin/images/16x16/form_blue_edit.png")));
		editCommentsMenu.setText("Edit Comments Mode");

		commentsOnItem.setText("On");
		commentsOnItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCommentsOn(evt);
			}
		});

		editCommentsMenu.add(commentsOnItem);

		commentsOffItem.setText("Off");
		commentsOffItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCommentsOff(evt);
			}
		});

		editCommentsMenu.add(commentsOffItem);

		reportSettingsMenu.add(editCommentsMenu);

		optionsMenuItem.setText("Options");
		optionsMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onLayoutOptions(evt);
			}
		});
		reportSettingsMenu.add(optionsMenuItem);

		menuBar.add(reportSettingsMenu);
		// menuBar is static, so onOpenInspection, loadTemplate and loadTemplateInfo can add and
		// remove menus after this.
		setJMenuBar(menuBar);

		// Sizes the frame from the toolbar and menus before the constructor replaces the content
		// pane.
		pack();
	}

	private void onLoadLicense(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Load License");
		LicenseDialog.loadLicense();
	}

	/**
	 * Shows ReportSettingsPanel in a one-button dialog; nothing is read back from it here after
	 * OK.
	 */
	private void onLayoutOptions(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Layout Options");
		Object[] options = { "OK" };
		JPanel panel = new JPanel(new BorderLayout());
		ReportSettingsPanel reportPanel = new ReportSettingsPanel();
			
		reportPanel.setMinimumSize(new Dimension(500,500));
		reportPanel.setPreferredSize(new Dimension(500,500));
		panel.add(reportPanel,BorderLayout.CENTER);
		
		int result = JOptionPane.showOptionDialog(this,reportPanel, "Layout Options",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		if(result == 0){
			
		}
	}

	private void onItemDescriptionSettings(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Item Description Report Settings");
		Object[] options = { "Save", "Cancel" };

		ColorPanel colorPanel = new ColorPanel();
		int result = JOptionPane.showOptionDialog(this,colorPanel, "Report Item Descriptions",
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options,
				options[0]);
		// Only Save (index 0) copies ColorPanel's static background colour into the template;
		// Cancel or closing the dialog leaves it unchanged.
		if (result == 0) {
			template.setItemDescriptionShadeColor(ColorPanel.backgroundColor);
		}
	}
	private void onRatings(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Ratings");
		Object[] options = { "Save", "Cancel" };
		RatingSettingsPanel ratingsPanel = new RatingSettingsPanel();
		int result = JOptionPane.showOptionDialog(this,ratingsPanel, "Rating Options",
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options,
				options[0]);
		// On Save the template takes the edited rating names, the rating check panels are
		// refreshed, and showRatings follows the include check box.
		if (result == 0) {
			
			template.setRatingNames(RatingSettingsPanel.ratingNames);
			RatingCheckPanel.refreshAll();
			
			if (RatingSettingsPanel.includeRatingsCheckBox.isSelected())
				template.showRatings = true;
			else
				template.showRatings = false;
		}
	}
	private void onDocuments(ActionEvent evt){
		// The "Documents" key matches documentsMenuItem's name.
		cardLayout.show(cardPanel, "Documents");
		super.setTitle(this.titlePrefix + "Documents");
	}

	private void onCompanyLogo(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Add Logo");
		Object[] options = { "OK" };
		JPanel panel = new JPanel(new BorderLayout());
		LogoPanel logoPnl = new LogoPanel();
		logoPnl.setMinimumSize(new Dimension(400,400));
		logoPnl.setPreferredSize(new Dimension(400,400));
		panel.add(logoPnl,BorderLayout.CENTER);
		
		// The logo panel is shown alone; writePdf reads the logo from ./Data/CompanyLogo.png or
		// .jpg.
		int result = JOptionPane.showOptionDialog(this, logoPnl, "Add Logo",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		if(result == 0){
			
		}
	}

	private void onAddressBook(ActionEvent evt) {
		cardLayout.show(cardPanel, "4");
		super.setTitle(this.titlePrefix + "Address Book");
	}

	private void onContract(ActionEvent evt) {
		cardLayout.show(cardPanel, "Contract2");
		super.setTitle(this.titlePrefix + "Contract");
	}

	private void onClientInfo(ActionEvent evt) {
		// Card "3" is the client information page registered in the constructor.
		cardLayout.show(cardPanel, "3");
		super.setTitle(this.titlePrefix + "Client Information");
	}

	private void onClientInformation(ActionEvent evt) {

	}

	private void onEditCommentsToggle(ActionEvent evt) {
		ReportTabbedPane.currentTabbedPane.stateChanged(null);
	}
	
	private void onLoginSettings(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "report-tool.example Login Settings");
		Object[] options = { "OK", "Cancel" };
		LoginPanel loginPanel = new LoginPanel();
		int inspector = JOptionPane.showOptionDialog(this,loginPanel, "Login Settings",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		// OK stores the username and, when a password array is returned, the password as a String
		// in companyInfo.
		if(inspector == 0){
			companyInfo.setUsername(loginPanel.usernameField.getText());
			if(loginPanel.passwordField.getPassword() != null){
				companyInfo.setPassword(new String(loginPanel.passwordField.getPassword()));
				logger.info("New password was set");
			}
		}
	}
	private void onUploadReport(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Send Report");
		Object[] options = { "Create and send report for current inspection", "Cancel" };
		ReportUploadPanel reportPanel = new ReportUploadPanel();
		
		int inspector = JOptionPane.showOptionDialog(this,reportPanel, "Send Report",
				JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		logger.info("Choice: " + inspector);
		if(inspector == 0){
			// Writes the report first; a cancelled or rejected file name gives null and nothing is
			// sent.
			File reportFile = promptReportFile();
			if (reportFile != null){
				String agentName = "";
				String agentEmail = "";
				String agentCompanyName = "";
				// Agent details come from the address book entry at the combo box's selected
				// index; with no selection they stay empty.
				if(ClientInfoPanel.agentComboBox.getSelectedItem() != null){
					agentName = AgentContactsPanel.getAgentModel().getAgent(ClientInfoPanel.agentComboBox.getSelectedIndex()).getFullName();
					agentEmail = AgentContactsPanel.getAgentModel().getAgent(ClientInfoPanel.agentComboBox.getSelectedIndex()).getEmail();
					agentCompanyName = AgentContactsPanel.getAgentModel().getAgent(ClientInfoPanel.agentComboBox.getSelectedIndex()).getCompanyName();
				}
				String userName = companyInfo.username;
				String password = companyInfo.password;
				Calendar inspectionDate = clientPanel.inspectionDate.getDate();
				String clientName = ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText();
				String clientEmail = clientPanel.emailField.getText();
				String clientAddress = clientPanel.addressField.getText();
				String clientCity = ClientInfoPanel.cityField.getText();
				String clientState = (String) ClientInfoPanel.stateComboBox.getSelectedItem();
				String clientZip = clientPanel.zipField.getText();
				// Sends the PDF with the login details, inspection date, agent and client data,
				// and the two check boxes that choose whether the client and the agent are
				// included.
				LicenseReportSender.submitReport(reportFile, userName, password, inspectionDate, agentName, 
						agentEmail, agentCompanyName, clientName, clientEmail,clientAddress,
						clientCity,clientState,clientZip,reportPanel.clientCheckBox.isSelected(),reportPanel.agentCheckBox.isSelected());
				
			}
		} 
	}

	
	/**
	 * Saves the text of the current contract to ./Data/Contract.xml.
	 */
	private void onSaveContract(ActionEvent evt) {
		// The contract text is encoded as one String in ./Data/Contract.xml; loadTemplate reads it
		// back when no saved inspection is open.
		try {
			String contractFileName = "Contract.xml";
			File file = new File("./Data/"+contractFileName);
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
			encoder.writeObject(contractPanel.getTextPane().getText());
			encoder.close();
		} catch (FileNotFoundException ex) {
			logger.info("File not found. Error: ");
			ex.printStackTrace();
		}
	}
	void onOpenInspection(ActionEvent evt) {
		
		// The flags and the saved photo list are reset before the file is chosen.
		openedSavedClient = true;
		
		//Boolean indicating that a client was opened
		clientOpened = true;
		
		//Resetting the saved photo files
		savedPhotoFiles = new ArrayList();
		
		File file;
		
		// A non-empty startup argument opens that file without a chooser and is then cleared, so
		// later opens show the chooser.
		if (Main.startupArgument.equals("")) {
			JFileChooser chooser = new JFileChooser(
					new File("./Client Data").getAbsolutePath());
			chooser.addChoosableFileFilter(new ExtensionFileFilter(
					new String[] { "hzf" }, "Client Files"));
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int result = chooser.showOpenDialog(this);
			// Only Cancel returns early.
			if (result == JFileChooser.CANCEL_OPTION) {
				return;
			}
			file = chooser.getSelectedFile();
		} else {
			file = new File(Main.startupArgument);
			Main.startupArgument = "";
		}
		// The title prefix now names the inspection file for all later title changes.
		titlePrefix = "Home Inspector Pro - Inspection File: " + file.getName()
				+ " - ";
		cardLayout.show(cardPanel, "3");
		super.setTitle(this.titlePrefix + "Client Information");
		clientFile = file;
		System.out.println("Client was opened so we set the clientFileName to: " + clientFile.getAbsolutePath());

		// The static panel registries are cleared before the template is reloaded; the matching
		// loops below then walk whatever panels the registries hold.
		DamagePanel.panels.clear();
		SelectionPanel.instances.clear();
		RatingCheckPanel.instances.clear();

		ArrayList damagePanelInfo = new ArrayList();

		ClientInfo clientInfo = null;
		
		//array for earthquake data
		int[] earthquake = null;

		//PhotoInfo
		ArrayList photoInfo = new ArrayList();
		ArrayList selectionPanelInfo = new ArrayList();

		// A new list replaces PhotoSlot.photoInfos before photos are loaded.
		PhotoSlot.photoInfos = new ArrayList();
		XMLDecoder d = null;
		Calendar rightNow = new GregorianCalendar();
		logger.info("Before reading in damageList:" + rightNow.get(Calendar.MINUTE) + ":" + rightNow.get(Calendar.SECOND));
		// A missing or blank name shows an error instead.
		if (file != null
				&& !file.getName().equals("")) {
			if (!new File("./Data/Temp").exists()) {
				new File("./Data/Temp").mkdirs();
			}
			// Extracts the archive into ./Data/Temp, overwriting files of the same name; a .tpl
			// entry also becomes templateTabFilePath.
			unzipFile(file);
			// read in the objects

			// Reading Client Information
			loadTemplateInfo(true);
			try {
				File clientInfoFile = new File(
						"./Data/Temp/ClientInfo.xml");
				// checkedXml rejects content outside the saved bean classes; a rejection or decode
				// error is only logged and clientInfo stays null, leaving the client panel
				// unchanged.
				d = new XMLDecoder(checkedXml(clientInfoFile));
				clientInfo = (ClientInfo) d.readObject();
				d.close();
			} catch (FileNotFoundException e) {
				logger.info("ClientInfo.xml not found");
			} catch (Exception e) {
				logger.info("An unexpected error occured");
			}
			// Populate Client Panel with the saved information
			if (clientInfo != null) {
				clientPanel.address2Field.setText(clientInfo
						.getAddress2());
				clientPanel.addressField.setText(clientInfo
						.getAddress());
				ClientInfoPanel.agentComboBox.setSelectedItem(clientInfo
						.getAgentName());
				ClientInfoPanel.cityField.setText(clientInfo.getCity());
				clientPanel.suburbField.setText(clientInfo
						.getSuburb());
				clientPanel.emailField.setText(clientInfo.getEmail());
				ClientInfoPanel.firstNameField.setText(clientInfo
						.getFirstName());
				ClientInfoPanel.lastNameField.setText(clientInfo.getLastName());
				clientPanel.firstName2Field.setText(clientInfo.getFirstName2());
				clientPanel.lastName2Field.setText(clientInfo.getLastName2());
				ClientInfoPanel.stateComboBox.setSelectedItem(clientInfo
						.getState());
				clientPanel.faxField.setText(clientInfo.getFax());
				clientPanel.phoneField.setText(clientInfo.getPhone());
				clientPanel.zipField.setText(clientInfo.getZip());
				clientPanel.inspectionFeeField.setText(clientInfo.getInspectionFee());
				clientPanel.timeField.setText(clientInfo.getTime());
				clientPanel.weatherField.setText(clientInfo.getWeather());
				clientPanel.ageField.setText(clientInfo.getAge());
				clientPanel.sqftField.setText(clientInfo.getSqft());
				clientPanel.otherInfoField.setText(clientInfo.getOtherInfo());
				// The inspection date is stored as epoch milliseconds and restored through a
				// Calendar.
				Calendar insDate = Calendar.getInstance();
				insDate.setTimeInMillis(clientInfo.getInspectionDate());
				Date inspectionDateTest = new Date();
				inspectionDateTest.setTime(clientInfo.getInspectionDate());
				System.out.println("Opening inspection mils: " + clientInfo.getInspectionDate() + inspectionDateTest.toString());
				
				clientPanel.inspectionDate.setDate(insDate);
				System.out.println("Inspection Date Time: " + clientPanel.inspectionDate.getDate().getTimeInMillis());

			}

			try {
				File earthquakeInfoFile = new File(
						"./Data/Temp/EarthquakeInfo.xml");
				// Same check and decode; EarthquakePanel.loadData is called even when nothing was
				// read, with null.
				d = new XMLDecoder(checkedXml(earthquakeInfoFile));
				earthquake = (int[]) d.readObject();
				d.close();
			} catch (FileNotFoundException e) {
				logger.info("EarthquakeInfo.xml not found");
			} catch (Exception e) {
				logger.info("An unexpected error occured while opening EarthquakeInfo.xml");
			}
			//Populate the Earthquake Report
			EarthquakePanel.loadData(earthquake);
			
			// Read in DamagePanel(s)
			try {
				File damagePanelFile = new File(
						"./Data/Temp/DamagePanels.xml");
				d = new XMLDecoder(checkedXml(damagePanelFile));
				damagePanelInfo = (ArrayList) d.readObject();
				d.close();
			} catch (FileNotFoundException e) {
				logger.info("DamagePanels.xml not found");
			} catch (Exception e) {
				logger.info("An unexpected error occured");
			}
			//Read in Selection Panel(s)
			try {

				File selectionPanelFile = new File(
						"./Data/Temp/SelectionPanels.xml");
				d = new XMLDecoder(checkedXml(selectionPanelFile));
				selectionPanelInfo = (ArrayList) d.readObject();
				d.close();
			} catch (FileNotFoundException e) {
				logger.info("SelectionPanels.xml not found");
			} catch (Exception e) {
				logger.info("An unexpected error occured");
			}
			
			// Saved panel data is keyed by the name stored with it; a duplicate name keeps the
			// later entry, because Hashtable.put replaces.
			Hashtable tmpTableDamage = new Hashtable();
			Hashtable tmpTableSelection = new Hashtable();
			logger.info("damagePanelInfo.size: " + damagePanelInfo.size());
			
			for (int i = 0; i < damagePanelInfo.size(); i++) {
				tmpTableDamage.put(((DamagePanelInfo) damagePanelInfo.get(i)).getName(),
						(DamagePanelInfo) damagePanelInfo.get(i));
			}
			for (int i = 0; i < selectionPanelInfo.size(); i++) {
				tmpTableSelection.put(((SelectionPanelInfo) selectionPanelInfo.get(i)).getName(),
						(SelectionPanelInfo) selectionPanelInfo.get(i));
			}
			for (int i = 0; i < DamagePanel.panels.size(); i++) {
				DamagePanel panel = (DamagePanel) DamagePanel.panels.get(i);
				// updateFullName runs before the lookup because fullName is the key the saved data
				// was stored under; panels without saved data keep their template state.
				panel.updateFullName();
				if (tmpTableDamage.containsKey(panel.fullName)) {
					logger.info("Damage Panel loading in openclient with name "+ panel.fullName);
					panel.reloadPanel(((DamagePanelInfo)tmpTableDamage.get(panel.fullName)));
				} else {
					logger.info("Damage Panel not found");
				}
			}

			for (int i = 0; i < SelectionPanel.instances.size(); i++) {
				SelectionPanel panel = (SelectionPanel) SelectionPanel.instances.get(i);
				panel.updateFullName();
				if (tmpTableSelection.containsKey(panel.fullName)) {
					logger.info("Found selection panel:" + panel.fullName);
					panel.loadInfo((SelectionPanelInfo)tmpTableSelection.get(panel.fullName));
				} else {
					logger.info("Selection Panel not found:" + panel.fullName);
				}
			}

			// Read in PhotoInfo objects
			try {
				File photoFile = new File("./Data/Temp/PhotoInfo.xml");
				d = new XMLDecoder(checkedXml(photoFile));
				photoInfo = (ArrayList) d.readObject();
				d.close();
			} catch (FileNotFoundException e) {
				logger.info("PhotoInfo.xml not found");
			} catch (Exception e) {
				logger.info("An unexpected error occured");
			}
			// Photo pages are reset and all photo tabs removed before the new tabs are built.
			PhotoPage.resetPages(false);
			logger.info("About to clear phototabbedpanes");
			photoTabs.removeAll();
			logger.info("Number of tabs after removing all is " + photoTabs.getTabCount());
			int z = 0;
			int numPages = 0;
			// Four photos per page, rounded up. Example: 9 photos give 3 pages, 8 give 2, none
			// give 0.
			if ( photoInfo.size() % 4 != 0 ){
				numPages = photoInfo.size()/4 + 1;
			}else{
				numPages = photoInfo.size()/4;
			}
			//At least ten photo tabs are shown
			int tabCount = numPages < 10 ? 10 : numPages;
			// At least ten tabs are built, numbered from 1; example: 3 pages still give tabs
			// Photos 1 to Photos 10.
			for (z = 0; z < tabCount; z++) {
				photoTabs.addTab(("Photos " + (z+1)), null,new PhotoPage(), "Photos " + (z+1));
				logger.info("Adding tab Photos " + (z+1));
			}
			logger.info("Number of tabs after adding all tabs is " + photoTabs.getTabCount());
			// A last tab with no component is labelled Add Page.
			photoTabs.addTab("Add Page", null, null,"Add Page");
			
			
			
			logger.info("Number photo pages:" + numPages);
			photoInfo.iterator();
			int j = 0;
			int i = 0;
			int size = photoInfo.size();
			// Photos fill slot1 to slot4 of each page in saved order. Example: 9 photos fill pages
			// 0 and 1 and put photo 8 in slot1 of page 2.
			for (i = 0; i < numPages; i++) {
				logger.info("i:" + i);
				PhotoPage p = PhotoPage.getPage(i);
				if (j < size) {
					p.slot1.setPhoto((PhotoInfo) photoInfo.get(j));
					j++;
				}
				if (j < size) {
					p.slot2.setPhoto((PhotoInfo) photoInfo.get(j));
					j++;
				}
				if (j < size) {
					p.slot3.setPhoto((PhotoInfo) photoInfo.get(j));
					j++;
				}
				if (j < size) {
					p.slot4.setPhoto((PhotoInfo) photoInfo.get(j));
					j++;
				}

			}
			// The help menu goes back at the end of the menu bar, since loadTemplateInfo removed
			// the trailing menus.
			menuBar.add(Main.mainFrame.createHelpMenu());
		}else {
			JOptionPane.showMessageDialog(this, "Invalid File Name",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Exits the program after asking whether to save the current client.
	 */
	private void onExit(ActionEvent evt) {

		// Passes no window event; confirmExit does not read it.
		confirmExit(null);
	}

	/**
	 * Builds Help, Contact Support and About items; the menu's title is then changed to About.
	 */
	public JMenu createHelpMenu() {
		JMenu helpMenu = new JMenu("Help");
		helpMenu.add(createHelpItem());
		JMenuItem contactSupportItem = new JMenuItem("Contact Support");
		contactSupportItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				BrowserLauncher
						.openUrl("http://www.report-tool.example/contact/");
			}
		});
		contactSupportItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/spacer.png")));

		helpMenu.add(contactSupportItem);
		JMenuItem aboutMenuItem = new JMenuItem("About");
		aboutMenuItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				Object[] options = { "OK" };
				JOptionPane.showOptionDialog(Main.mainFrame, new AboutPanel(), "About",
						JOptionPane.DEFAULT_OPTION,
						JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
			}
		});
		aboutMenuItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/spacer.png")));
		helpMenu.add(aboutMenuItem);
		helpMenu.setText("About");
		return helpMenu;
	}

	public JMenuItem createHelpItem() {
		JMenuItem helpItem = new JMenuItem("Help");
		try {
			// The help set is looked up at Help/help.hs relative to the working folder; on any
			// failure the item is returned with its icon but no action, and the help key is not
			// enabled.
			URL hsURL = new URL("file:Help/help.hs");
			HelpSet hs = new HelpSet(null, hsURL);
			helpBroker = hs.createHelpBroker();
			helpBroker.enableHelpKey(getRootPane(), "overview", hs);
			helpItem.addActionListener(new CSH.DisplayHelpFromSource(helpBroker));

		} catch (Exception ee) {
			// Print info to console
			ee.printStackTrace();
		}
		helpItem.setIcon(new ImageIcon(getClass().getResource(
				"/obnolin/images/16x16/help2.png")));
		return helpItem;
	}

	private void onOpenTemplate(ActionEvent evt) {
		Object[] options = { "Open", "Cancel" };
		// TemplateChooserPanel(true) is the chooser for opening; saveTemplate builds it with
		// false.
		TemplateChooserPanel panel = new TemplateChooserPanel(true);
		int result = JOptionPane.showOptionDialog(this,panel, "Select A Template",
				JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options,
				options[0]);
		if (result == 0) {
			// Clearing clientFile stops later saves and reports from proposing the previous
			// inspection's name.
			clientFile = null;
			//If a template was selected
			if (panel.templateList.getSelectedIndex() != -1){
				File file = new File("./Data/" + panel.templateList.getSelectedValue().toString());
				templateFilePath = file.getAbsolutePath();
				String tName = panel.getTemplateName();
				// An empty template name falls back to the file name in the title.
				if(tName.length() == 0){
					tName = file.getName();
				}
				titlePrefix = "Home Inspector Pro - Template: " +tName
				+ " - ";
				cardLayout.show(cardPanel, "3");
				super.setTitle(this.titlePrefix + "Client Information");
				// Registries are cleared so loadTemplate starts from the panels the new template
				// creates.
				DamagePanel.panels.clear();
				SelectionPanel.instances.clear();
				RatingCheckPanel.instances.clear();
				clientPanel.reset();
				clientPanel.invalidate();
				clientPanel.validate();
				clientPanel.updateUI();
			
				ArrayList damagePanelInfo = new ArrayList();
				ArrayList selectionPanelInfo = new ArrayList();
				ArrayList photoInfo = new ArrayList();
				// These flags make loadTemplate unzip the chosen template and reload the contract
				// and contacts, and make loadTemplateInfo remove the old template menus.
				clientOpened = true;
				openedSavedClient = false;
				this.loadTemplate();
			}else{
				JOptionPane.showMessageDialog(this, "No template was selected!",
						"Error", JOptionPane.ERROR_MESSAGE);
			}
		}
	}

	private void onSaveTemplateAs(ActionEvent evt) {
		// The template archive is written only after saveTemplate has chosen a name and written
		// TabbedPanes.tpl.
		boolean saved = this.saveTemplate(true);
		if (saved){
			this.saveClientFiles();
		}
	}

	private void onSectionColors(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Section Colors & Print Order");
		Object[] options = { "Close" };
		JOptionPane.showOptionDialog(this,new SectionColorsPanel(), "Print Settings",
		JOptionPane.DEFAULT_OPTION,
		JOptionPane.PLAIN_MESSAGE, null, options,
		options[0]);
	}

	private void onEditMenu(ActionEvent evt) {

	}

	/**
	 * Shows the card whose key is the source item's name and puts the item's text in the title.
	 */
	public void onMenuAction(ActionEvent evt) {
		cardLayout.show(cardPanel, ((JMenuItem) evt.getSource())
				.getName());
		
		logger.info(
				"JMenu name in handlemenu for: "
						+ ((JMenuItem) evt.getSource()).getText() + " is "
						+ ((JMenuItem) evt.getSource()).getName());
		String menuItem = ((JMenuItem) evt.getSource()).getText();
		String helpSet = "overview";
		if (menuItem.equals("Add/Review Photos")){
			helpSet = "adding_a_photo";
		} else if (menuItem.equals("Address Book")) {
		helpSet = "address_book_overview";
		} else if (menuItem.equals("Menu Tree")) {
		helpSet = "template_overview";
		} 
		super.setTitle(this.titlePrefix + ((JMenuItem) evt.getSource()).getText());
	}

	private void onEditTemplate(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Template Editor");
		Object[] options = { "Done" };
		// A new editor is built on each call.
		templateEditor = new MenuEditorPanel();
		templateEditor.setSize(780, 475);
		templateEditor.setMinimumSize(new Dimension(780, 475));
		templateEditor.setPreferredSize(new Dimension(780, 475));
		templateEditor.setVisible(true);
		
		final JOptionPane optionPane = new JOptionPane(templateEditor,
				 JOptionPane.PLAIN_MESSAGE,
                 JOptionPane.DEFAULT_OPTION,
                 null,
                 options,
                 "Done");
		// A modal dialog around the option pane, so setVisible(true) below blocks until the editor
		// closes.
		final JDialog dialog = new JDialog(Main.mainFrame,
                "Home Inspector Pro - Edit Template",
                true);
		// Hides the dialog once a button sets the pane's value; with DO_NOTHING_ON_CLOSE the
		// window's close box does not end the dialog.
		optionPane.addPropertyChangeListener(new PropertyChangeListener() {
		    public void propertyChange(PropertyChangeEvent e) {
		        String prop = e.getPropertyName();
		        if (dialog.isVisible()
		                 && (e.getSource() == optionPane)
		                 && (prop.equals(JOptionPane.VALUE_PROPERTY))) {
		            dialog.setVisible(false);
		        }
		    }
		});
		dialog.setContentPane(optionPane);
		dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
		dialog.pack();
		dialog.setLocationRelativeTo(Main.mainFrame);
		dialog.setVisible(true);
		String value = (String)optionPane.getValue();

		// After the dialog closes, the editor applies its menu changes to the menu bar.
		templateEditor.updateMenuBar();
	}

	private void onGenerateReport(ActionEvent evt) {
		// promptReportFile both asks for the name and writes the PDF; null means cancelled or
		// rejected.
		File file = promptReportFile();
		System.out.println(file);
		if (file != null){
			try {
				// Opens the written PDF with the system's viewer through Executable; an
				// IOException and other exceptions get different messages.
				Executable.openDocument(file);
			} catch (IOException e1) {
				JOptionPane.showMessageDialog(this, "Acrobat not installed, please install Acrobat and try printing again",
						"Acrobat Not Installed", JOptionPane.ERROR_MESSAGE);
				logger.info(e1.getMessage());
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "Acrobat is already open, please close Acrobat and try printing again",
						"Acrobat Open", JOptionPane.ERROR_MESSAGE);
				e.printStackTrace();
			}
		}
	}

	private void onFormatting(ActionEvent evt) {
		super.setTitle(this.titlePrefix + "Report Settings");
		Object[] options = { "OK", "Cancel" };
		// Colours are captured before the dialog; Cancel (index 1) puts these three back into the
		// template.
		Color headerFont = template.getHeaderFontColor();
		Color headerBackground = template.getHeaderBackgroundColor();
		Color borderColor = template.getBorderColor();
		int result = JOptionPane.showOptionDialog(this, new ReportStylePanel(),
				"Report Settings", JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
		if (result == 1) {
			template.setHeaderFontColor(headerFont);
			template.setHeaderBackgroundColor(headerBackground);
			template.setBorderColor(borderColor);
		}
	}

	private boolean onSaveInspection(ActionEvent evt) {
		// Switches to client information before the save dialog.
		cardLayout.show(cardPanel, clientInfoMenuItem.getName());
		if(!new File("Client Data").exists()){
			new File("Client Data").mkdirs();
		}
			JFileChooser chooser = new JFileChooser(new File("./Client Data").getAbsolutePath());
			// Proposes the current inspection file name inside ./Client Data.
			if (clientFile != null){
				System.out.println("Client File Name Does not equal null");
				chooser.setSelectedFile(new File("./Client Data/" + clientFile.getName()));
			}else{
				System.out.println("Client file name equals null");
			}
			chooser.addChoosableFileFilter(new ExtensionFileFilter(
					new String[] { "hzf" }, "Client Files"));
			chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
			int result = chooser.showSaveDialog(this);
			if (result == JFileChooser.CANCEL_OPTION) {
				return false;
			}
			
			File file = chooser.getSelectedFile();
		if (file != null
				&& !file.getName().equals("")) {
			// Names containing :, & or ' are rejected with a message and nothing is saved.
			if (file.getName().indexOf(":") != -1){
				JOptionPane.showMessageDialog(this, "File name cannot contain a :",
						"Invalid File Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (file.getName().indexOf("&") != -1){
				JOptionPane.showMessageDialog(this, "File name cannot contain a &",
						"Invalid File Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			if (file.getName().indexOf("'") != -1){
				JOptionPane.showMessageDialog(this, "File name cannot contain a '",
						"Invalid File Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			// The .hzf extension is stripped here and added back when zipping, so it appears once.
			// Example: Smith.hzf gives Smith, zipped as Smith.hzf; Smith is zipped as Smith.hzf
			// too. clientFile keeps the name as chosen.
			int period = file.toString().lastIndexOf(".hzf");
			clientFile = file;
			titlePrefix = "Home Inspector Pro - Inspection File: " + file.getName()
				+ " - ";

			if (period != -1) {
				file = new File(file.toString().substring(0, period));
			}
			Calendar rightNow = new GregorianCalendar();
			logger.info("Before saving template time is:" + rightNow.get(Calendar.MINUTE) + ":" + rightNow.get(Calendar.SECOND));
			//Save the TabbedPanes.tpl file
			this.saveTemplate(false);
			Calendar rightNow2 = new GregorianCalendar();
			logger.info("After saving template time is:" + rightNow2.get(Calendar.MINUTE) + ":" + rightNow2.get(Calendar.SECOND));
			logger.info("# of saved photos:" + savedPhotoFiles.size());
			for (int i = 0; i < savedPhotoFiles.size(); i++){
				logger.info(((File)savedPhotoFiles.get(i)).getName());
			}
			ArrayList damageInfo = new ArrayList();
			ArrayList selectionInfo = new ArrayList();
			ArrayList photoInfo = null;
			logger.info(DamagePanel.panels.size() + " damage panels----" + DamagePanel.panels.toString());
			// Each damage panel's current data is collected in registry order and encoded as one
			// ArrayList.
			for (int i = 0; i < DamagePanel.panels.size(); i++) {
				damageInfo.add(
						((DamagePanel) DamagePanel.panels.get(i))
								.getPanelInfo());
			}
			Calendar rightNow3 = new GregorianCalendar();
			logger.info("After getting all damagePanelInfo time is:" + rightNow3.get(Calendar.MINUTE) + ":" + rightNow3.get(Calendar.SECOND));
			File clientInfoFile = new File(
					"./Data/Temp/DamagePanels.xml");
			// Temp XML files are marked for deletion when the JVM exits.
			clientInfoFile.deleteOnExit();
			try {

				XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
						new FileOutputStream(clientInfoFile)));

				encoder.writeObject(damageInfo);
				encoder.close();
			} catch (FileNotFoundException ex) {
				logger.info("File not found. Error: ");
				ex.printStackTrace();
			} catch (IOException ioe) {
				logger.info("Error Saving: " + clientInfoFile);
			}
			Calendar rightNow4 = new GregorianCalendar();
			logger.info("After saving damagePanelInfo time is:" + rightNow4.get(Calendar.MINUTE) + ":" + rightNow4.get(Calendar.SECOND));
			//Serialize SelectionPanel objects into an xml file
				for (int i = 0; i < SelectionPanel.instances.size(); i++) {
					// Selection panel data is collected the same way, in registry order.
					selectionInfo.add(
							((SelectionPanel) SelectionPanel.instances
									.get(i)).toInfo());
				}
				Calendar rightNow5 = new GregorianCalendar();
				logger.info("After getting selectionPanelInfo time is:" + rightNow5.get(Calendar.MINUTE) + ":" + rightNow5.get(Calendar.SECOND));
				File selectionInfoFile = new File(
						"./Data/Temp/SelectionPanels.xml");
				selectionInfoFile.deleteOnExit();
				try {
					XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
							new FileOutputStream(selectionInfoFile)));
					encoder.writeObject(selectionInfo);
					encoder.close();
				} catch (FileNotFoundException ex) {
					logger.info("File not found. Error: ");
					ex.printStackTrace();
				} catch (IOException ioe) {
					logger.info("Error Saving: " + selectionInfoFile);
				}
				Calendar rightNow6 = new GregorianCalendar();
				logger.info("After saving selectionPanelInfo time is:" + rightNow6.get(Calendar.MINUTE) + ":" + rightNow6.get(Calendar.SECOND));
			//Serialize ClientPanel information into an xml file	
				String address2 = clientPanel.address2Field.getText();
				// Client fields are read from the panel into a ClientInfo, along with the program
				// version.
				String address = clientPanel.addressField.getText();
				String clientAgent = (String) ClientInfoPanel.agentComboBox
						.getSelectedItem();
				String city = ClientInfoPanel.cityField.getText();
				String suburb = clientPanel.suburbField.getText();
				String clientEmail = clientPanel.emailField.getText();
				String clientFirstName = ClientInfoPanel.firstNameField
						.getText();
				String clientLastName = ClientInfoPanel.lastNameField.getText();
				String clientFirstName2 = clientPanel.firstName2Field
				.getText();
				String clientLastName2 = clientPanel.lastName2Field.getText();
				String state = (String) ClientInfoPanel.stateComboBox
						.getSelectedItem();
				String fax = clientPanel.faxField.getText();
				String phoneNumber = clientPanel.phoneField.getText();
				String zip = clientPanel.zipField.getText();
				long inspectionDate = clientPanel.inspectionDate.getDate().getTimeInMillis();
				String inspectionFee = clientPanel.inspectionFeeField.getText();
				String time = clientPanel.timeField.getText();
				String weather = clientPanel.weatherField.getText();
				String age = clientPanel.ageField.getText();
				String sqft = clientPanel.sqftField.getText();
				String otherInfo = clientPanel.otherInfoField.getText();
				ClientInfo clientInfo = new ClientInfo(address2,address,clientAgent,city,suburb,clientEmail,
						clientFirstName,clientLastName,clientFirstName2,clientLastName2,state,fax,phoneNumber,
						zip,inspectionDate,inspectionFee,time,weather,age,sqft,otherInfo,version);
				Date rightNowDate = new Date();
				System.out.println("Date Right Now: " + rightNowDate.toString());
				JCalendarCombo rightNowCombo = new JCalendarCombo();
				Calendar saveDate = Calendar.getInstance();
				saveDate.setTime(new Date());
				rightNowCombo.setSelectedDate(saveDate.get(Calendar.YEAR), saveDate.get(Calendar.MONTH) + 1, saveDate.get(Calendar.DATE));
				System.out.println("Current time from new JCalendarCombo: " + rightNowCombo.getDate().getTime().toString());
				
				rightNowDate.setTime(clientPanel.inspectionDate.getDate().getTimeInMillis());
				System.out.println("JCalendarCombo Date: " + rightNowDate.toString());
				
				System.out.println("Inspection Time: " + clientPanel.inspectionDate.getDate().getTimeInMillis());
			File clientInfoInfoFile = new File(
					"./Data/Temp/ClientInfo.xml");
			clientInfoInfoFile.deleteOnExit();
			try {
				XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
						new FileOutputStream(clientInfoInfoFile)));

				encoder.writeObject(clientInfo);
				encoder.close();
			} catch (FileNotFoundException ex) {
				logger.info("File not found. Error: ");
				ex.printStackTrace();
			} catch (IOException ioe) {
				logger.info("Error Saving: " + clientInfoInfoFile);
			}
			Calendar rightNow7 = new GregorianCalendar();
			logger.info("After getting & saving clientInfo time is:" + rightNow7.get(Calendar.MINUTE) + ":" + rightNow7.get(Calendar.SECOND));
			//Serialize Earthquake information into an xml file
			File earthquakeInfoFile = new File(
					"./Data/Temp/EarthquakeInfo.xml");
			earthquakeInfoFile.deleteOnExit();
			try {
				XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
						new FileOutputStream(earthquakeInfoFile)));

				encoder.writeObject(EarthquakePanel.getData());
				encoder.close();
			} catch (FileNotFoundException ex) {
				logger.info("File not found. Error: ");
				ex.printStackTrace();
			} catch (IOException ioe) {
				logger.info("Error Saving: " + earthquakeInfoFile);
			}
			
			Calendar rightNow8 = new GregorianCalendar();
			logger.info("After saving earthquakeInfo time is:" + rightNow8.get(Calendar.MINUTE) + ":" + rightNow8.get(Calendar.SECOND));
			// Archive contents: PhotoInfo.xml, the photo files saved this session, the template
			// description, then the ClientInfo, DamagePanels, SelectionPanels and EarthquakeInfo
			// XML; entries are named by file name only.
			ArrayList toZip = new ArrayList();
			//Serialize PhotoInfo objects into an xml file
				
				File photoInfoFile = new File(
						"./Data/Temp/PhotoInfo.xml");
				photoInfoFile.deleteOnExit();
				toZip.add(photoInfoFile);
				try {
					XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
							new FileOutputStream(photoInfoFile)));
					// PhotoSlot.photoInfos holds the photo details; the image files themselves
					// come from savedPhotoFiles.
					encoder.writeObject(PhotoSlot.photoInfos);
					encoder.close();
				} catch (FileNotFoundException ex) {
					logger.info("File not found. Error: ");
					ex.printStackTrace();
				} catch (IOException ioe) {
					logger.info("Error Saving: " + photoInfoFile);
				}
				Calendar rightNow9 = new GregorianCalendar();
				logger.info("After saving photoInfo time is:" + rightNow9.get(Calendar.MINUTE) + ":" + rightNow9.get(Calendar.SECOND));
				
			//zip all info into zip file along with saved photos
			toZip.addAll(savedPhotoFiles);
			toZip.add(new File(templateTabFilePath));
			toZip.add(clientInfoInfoFile);
			toZip.add(clientInfoFile);
			toZip.add(selectionInfoFile);
			toZip.add(earthquakeInfoFile);
			// A zip failure returns false, which keeps confirmExit from exiting.
			if (!zipFiles(toZip, new File(file + ".hzf"))) {
				return false;
			}
			Calendar rightNow10 = new GregorianCalendar();
			logger.info("After saving zip file time is:" + rightNow10.get(Calendar.MINUTE) + ":" + rightNow10.get(Calendar.SECOND));
		} else {
			JOptionPane.showMessageDialog(this, "File name cannot be blank",
					"Invalid File name", JOptionPane.ERROR_MESSAGE);
			return false;
		}
		return true;
	}

	/** The classes that the saved XML files of inspections and templates are written with */
	static final String SAVED_CLASSES = "|java.beans.XMLDecoder|int|java.lang.String|java.lang.Integer|java.util.ArrayList|java.util.Vector|"
			+ "java.awt.Color|java.awt.Font|java.awt.Insets|javax.swing.JCheckBox|javax.swing.border.EmptyBorder|"
			+ "javax.swing.plaf.ColorUIResource|javax.swing.plaf.FontUIResource|javax.swing.plaf.InsetsUIResource|obnolin.TemplateInfo|"
			+ "obnolin.SavedTabbedPane|obnolin.SavedPanel|obnolin.MenuClass|obnolin.MenuItemClass|obnolin.FontInfo|"
			+ "obnolin.DocumentTemplateLocation|obnolin.DamagePanelTableInfo|obnolin.SelectionPanelTableInfo|"
			+ "obnolin.ClientInfo|obnolin.DamagePanelInfo|obnolin.SelectionPanelInfo|obnolin.PhotoInfo|";

	/**
	 * checkedXml, reads a saved XML file for an XMLDecoder, refusing any element,
	 * class or method (but the is... tests) that the saved beans are not written with
	 */
	static BufferedInputStream checkedXml(File file) throws Exception {
		// Reads the whole file, checks it with one SAX pass, then hands XMLDecoder a new stream
		// over the same bytes, so decoding starts only after every element has passed.
		FileInputStream in = new FileInputStream(file);
		byte[] xml = in.readAllBytes();
		in.close();
		SAXParserFactory.newInstance().newSAXParser().parse(new ByteArrayInputStream(xml), new DefaultHandler() {
			StringBuffer text = new StringBuffer();
			public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
				// Text is collected per element so a class element's name can be checked when it
				// ends.
				text.setLength(0);
				// Only the XMLDecoder element names in this list are allowed.
				check("|java|object|void|array|string|int|long|short|byte|char|float|double|boolean|null|class|", qName);
				// A class attribute must name one of SAVED_CLASSES. Names there are wrapped in |
				// so check matches whole names: "java.lang.Integer" is found as
				// "|java.lang.Integer|", while "java.lang" is not.
				check(SAVED_CLASSES, attributes.getValue("class"));
				String method = attributes.getValue("method");
				// Methods starting with is are passed as null, which check accepts; any other
				// method must be add, get, put, set or getField.
				check("|add|get|put|set|getField|", method != null && method.startsWith("is") ? null : method);
				// The allowed list is empty, so an element with any field attribute fails the
				// check.
				check("", attributes.getValue("field"));
			}
			public void characters(char[] ch, int start, int length) {
				text.append(ch, start, length);
			}
			public void endElement(String uri, String localName, String qName) throws SAXException {
				// The text of a class element names a class and is checked like a class attribute.
				if (qName.equals("class")) {
					check(SAVED_CLASSES, text.toString().trim());
				}
			}
			void check(String allowed, String name) throws SAXException {
				// A null name passes; otherwise a SAXException stops parsing and checkedXml
				// throws, which its callers catch and log.
				if (name != null && allowed.indexOf("|" + name + "|") < 0) {
					throw new SAXException("Not a saved value: " + name);
				}
			}
		});
		// The decoder gets the bytes already in memory, so it reads exactly what was checked.
		return new BufferedInputStream(new ByteArrayInputStream(xml));
	}

	/**
	 * Writes each file as one entry named by its base name, copying through a 1 KB buffer. Any
	 * IOException, including a missing file or two files with the same base name (a duplicate
	 * entry), shows a dialog and returns false.
	 */
	public boolean zipFiles(ArrayList files, File zipname){
		try {
		    FileOutputStream dest = new FileOutputStream(zipname);
		    ZipOutputStream out = new ZipOutputStream(dest);
		    byte[] data = new byte[1024];
		    
		    for (int i = 0; i < files.size(); i++){
			      FileInputStream fi = new FileInputStream((File)files.get(i));
		      ZipEntry entry = new ZipEntry(((File)files.get(i)).getName());
		      out.putNextEntry(entry);
		      int count;
		      while((count = fi.read(data)) > 0) {
		        out.write(data, 0, count);
		      }
		      out.closeEntry();
		      fi.close();
		    }
		    out.close();
		  } catch(IOException e) {
			JOptionPane.showMessageDialog(this, "Error saving " + zipname + ": " + e.getMessage(),
					"Error", JOptionPane.ERROR_MESSAGE);
			return false;
		  }
		return true;
	}
	 
	 /**
	  * Extracts every entry of an archive flat into ./Data/Temp and marks each extracted file for
	  * deletion at exit. An exception is printed and ends the extraction, leaving the files
	  * written so far.
	  */
	 public void unzipFile(File zipname){
		 int BUFFER = 2048;
		 System.out.println("Unzipping: " + zipname);
		    try {
		      BufferedOutputStream dest = null;
		      FileInputStream fis = new 
		        FileInputStream(zipname);
		      ZipInputStream zis = new 
		        ZipInputStream(fis);
		      File tempDirectory = new File("./Data/Temp");
		      ZipEntry entry;
		      while((entry = zis.getNextEntry()) != null) {
		        logger.info("Extracting: " +entry);
		        // The entry's resolved path must lie inside the temp folder or the entry is
		        // skipped; e.g. an entry named ../x resolves to ./Data/x and is not written.
		        File outputFile = new File("./Data/Temp/"+entry.getName());
		        // skip entries that would be written outside of the temp directory
		        if (!outputFile.getCanonicalPath().startsWith(tempDirectory.getCanonicalPath() + File.separator)) {
		        	continue;
		        }
		        // A .tpl entry also becomes templateTabFilePath, which onSaveInspection zips with
		        // the inspection.
		        if (entry.getName().endsWith(".tpl")){
		        	logger.info("Template is: " + entry.getName());
		        	templateTabFilePath = "./Data/Temp/" + entry.getName();
		        }
		        byte data[] = new byte[BUFFER];
		        // write the files to the disk
		        outputFile.deleteOnExit();
		        // Each entry is copied through a 2 KB buffer until the zip stream reports its end.
		        FileOutputStream fos = new FileOutputStream(outputFile);
		        dest = new 
		          BufferedOutputStream(fos, BUFFER);
		        int count;
		        while ((count = zis.read(data, 0, BUFFER)) 
		          != -1) {
		           dest.write(data, 0, count);
		        }
		        dest.flush();
		        dest.close();
		      }
		      zis.close();
		    } catch(Exception e) {
		        e.printStackTrace();
		    }
		 }

	/**
	 * Writes the actual text of the report to the specified file.
	 * 
	 * @param fileName
	 * @param encryption
	 */
	private void writePdf(String fileName, int encryption) {

		// Writes the cover, the documents placed before the summary, every printed section with
		// its documents and items, the end photos, the earthquake table and the summary, then
		// reorders pages so the summary follows the cover material unless the template puts it at
		// the end.
		reportBuilding = false;
		int pageNumber = 1;
		// US Letter pages.
		Document document = new Document(PageSize.LETTER);
		try {
			// we create a writer that listens to the document
			// and directs a PDF-stream to a file

			PdfWriter writer = PdfWriter.getInstance(document,
					new FileOutputStream(fileName));
			// 128-bit encryption with no user password, so the file opens without one; the owner
			// password limits permissions to printing and copying.
			writer.setEncryption(true, null, "OWNER_PASSWORD_PLACEHOLDER",
					PdfWriter.AllowPrinting | PdfWriter.AllowCopy);
			// Linear page mode is what lets writer.reorderPages work at the end of this method.
			writer.setLinearPageMode();
			writer.setViewerPreferences(32);
			// Images are placed in the order they are added instead of being moved past following
			// text.
			writer.setStrictImageSequence(true);

			// ReportPageEvents draws per-page content; its static colour fields are switched for
			// each section below.
			ReportPageEvents events = new ReportPageEvents();
			writer.setPageEvent(events);
			// we open the document
			document.open();
			// Margins set after open apply from the next page onwards.
			document.setMargins(36, 36, 60, 36);
			// Summary columns: page/item label 18%, title 20%, serious text 62%, matching the
			// three cells writeSections adds per item.
			float[] summaryColumnWidths = { 0.18f, .20f, .62f};
			summaryTable = new PdfPTable(summaryColumnWidths);
			
			PdfPTable coverTable = new PdfPTable(1);
			coverTable.setWidthPercentage(100);
			coverTable.getDefaultCell().setBorderWidth(0);
			
			
			final Font titleFont = FontFactory.getFont("Helvetica",1, Font.NORMAL, Color.WHITE);
			final Chunk title = new Chunk("Cover Page");
			// The chapter title is drawn invisibly, so the chapter marks the cover in the outline
			// without showing text on the page.
			title.setTextRenderMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE, 0f, new Color(0,255,0));
			final Chapter coverPage = new Chapter(new Paragraph(title), 0);
			coverPage.setTriggerNewPage(false);
			coverPage.setNumberDepth(0);
			
			
			document.add(coverPage);
		
			
			// Two cover designs: with texasCoverPage, a fixed form with client, address, inspector
			// and a licensing notice; otherwise logo, photo and centred details.
			if (template.texasCoverPage) {
				coverTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_JUSTIFIED);
				coverTable.addCell("\n\n\n\n");
				Font tinyFont = new Font();
				tinyFont.setSize(8);
				Paragraph coverPageParagraph = new Paragraph();
				coverPageParagraph.add("Prepared For:\t " + ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText() + "\n");
				// Each address part is added only when non-empty, with its separator. Example: "1
				// Main St", no address2, city "Austin", state "TX", zip "78701" give "1 Main St,
				// Austin TX, 78701".
				coverPageParagraph.add("Concerning:\t " + (clientPanel.addressField.getText().length() > 0 ? clientPanel.addressField.getText() + ", ": "") + (clientPanel.address2Field.getText().length() > 0 ? clientPanel.address2Field.getText() + "\n" : "")
						+ (ClientInfoPanel.cityField.getText().length() > 0 ? ClientInfoPanel.cityField.getText() + " " : "")
						+ (((String) ClientInfoPanel.stateComboBox
								.getSelectedItem()).length() > 0 ? (String) ClientInfoPanel.stateComboBox
								.getSelectedItem() : "") + (clientPanel.zipField.getText().length() > 0 ? ", " + clientPanel.zipField.getText() + "\n" : "\n"));
				coverPageParagraph.add("By:\t " + InspectorInfoPanel.firstNameField.getText() 
						+ ", " + inspectorPanel.lastNameField.getText() + "\t on " + clientPanel.inspectionDate.getSelectedDate());
				coverPageParagraph.add(clientPanel.timeField.getText().length() > 0 ? ", Time: " + clientPanel.timeField.getText() + "\n\n" : "\n\n");
				Paragraph licensingParagraph = new Paragraph(
						"The inspection of the property listed above must be performed in compliance with the rules of the Texas Real Estate Commission (TREC).\n\n" +
						"The inspection is of conditions which are present and visible at the time of the inspection, and all of the equipment is operated in normal modes. " +
						"The inspector must indicate which items are in need of repair or are not functioning and will report on all applicable items required by TREC rules.\n\n" +
						"This report is intended to provide you with information concerning the condition of the property at the time of inspection. " +
						"Please read the report carefully. If any item is unclear, you should request the inspector to provide clarification.\n\n"
						+ "It is recommended that you obtain as much history as is available concerning this property. This historical information may include copies of any seller's disclosures, previous inspection or engineering reports, " +
						"reports performed for or by relocation companies, municipal inspection departments, lenders, insurers, and appraisers. " +
						"You should attempt to determine whether repairs, renovation, remodeling, additions or other such activities have taken place at this property.\n\n" +
						"Property conditions change with time and use. Since this report is provided for the specific benefit of the client(s), " +
						"secondary readers of this information should hire a licensed inspector to perform an inspection to meet their specific needs and to obtain " +
						"current information concerning this property.\n\n"
						,tinyFont);
				PdfPCell licensingCell = new PdfPCell(licensingParagraph);
				licensingCell.setBorderWidth(0);
				licensingCell.setBorderWidthTop(1);
				licensingCell.setBorderWidthBottom(1);
				
				coverTable.addCell(coverPageParagraph);
				coverTable.addCell(licensingCell);
				
				document.add(coverTable);
				PdfPTable additionalInfoTable = new PdfPTable(1);
				additionalInfoTable.setWidthPercentage(100);
				additionalInfoTable.getDefaultCell().setBorderWidth(0);
				additionalInfoTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
				
				Paragraph additionalInfoPara = new Paragraph("ADDITIONAL INFORMATION PROVIDED BY INSPECTOR");
				additionalInfoPara.setAlignment(Element.ALIGN_CENTER);
				additionalInfoTable.addCell(additionalInfoPara);
				// The cover photo is slot 1 of the first photo page, when it has a file.
				if (PhotoPage.getPage(0).slot1.file != null){
					Image front = Image.getInstance(PhotoPage.getPage(0).slot1.file.getAbsolutePath());
					front.setAlignment(Image.TEXTWRAP);
					front.scaleToFit(350,350);
					PdfPCell photoCell = new PdfPCell(front);
					photoCell.setBorderWidth(0);
					photoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
					photoCell.setVerticalAlignment(Element.ALIGN_TOP);
					additionalInfoTable.addCell(photoCell);
					
				}
				
				Paragraph coverBottomLeftParagraph = new Paragraph();
				// The agent line appears only when an agent is selected.
				coverBottomLeftParagraph.add((ClientInfoPanel.agentComboBox.getSelectedIndex() > -1 ? "\nAgent: " + ClientInfoPanel.agentComboBox.getSelectedItem().toString() + "\n" : ""));
				coverBottomLeftParagraph.add((clientPanel.ageField.getText().length() > 0 ? "Age: " + clientPanel.ageField.getText() : ""));
				coverBottomLeftParagraph.add((clientPanel.sqftField.getText().length() > 0 ? "\t Size: " + clientPanel.sqftField.getText() : ""));
				
				coverBottomLeftParagraph.add((clientPanel.weatherField.getText().length() > 0 ? "\n Weather: " + clientPanel.weatherField.getText() : ""));
				coverBottomLeftParagraph.add((clientPanel.otherInfoField.getText().length() > 0 ? "\n" + clientPanel.otherInfoField.getText() + "\n" : ""));
				coverBottomLeftParagraph.add("\nInspector: " + InspectorInfoPanel.firstNameField.getText() + " " + inspectorPanel.lastNameField.getText() + "\n");
				// The inspector's address prints only when a city is filled in; the New Zealand
				// format lists the suburb and leaves out the state.
				if (inspectorPanel.cityField.getText().length() > 0){
					if (companyInfo.getCountry().equals("New Zealand")){
						coverBottomLeftParagraph.add(inspectorPanel.addressField.getText() + ", " 
								+ (inspectorPanel.address2Field.getText().length() > 0 ? inspectorPanel.address2Field.getText() + ", " : "")
								+ (inspectorPanel.suburbField.getText().length() > 0 ? inspectorPanel.suburbField.getText() + ", " : "") 
								+ (inspectorPanel.cityField.getText().length() > 0 ? inspectorPanel.cityField.getText()  : "") 
								+ (inspectorPanel.zipField.getText().length() > 0 ? ", " + inspectorPanel.zipField.getText() : "") + "\n" );
					} else {
						coverBottomLeftParagraph.add(inspectorPanel.addressField.getText() + ", " 
								+ (inspectorPanel.address2Field.getText().length() > 0 ? inspectorPanel.address2Field.getText() + ", " : "") 
								+ inspectorPanel.cityField.getText() + " " 
								+ (inspectorPanel.stateComboBox.getSelectedItem() != null ? (String) inspectorPanel.stateComboBox.getSelectedItem() : "") + ", " 
								+ inspectorPanel.zipField.getText() + "\n" );
					}
				}
				coverBottomLeftParagraph.add((inspectorPanel.phoneField.getText().length() > 0 ? "Phone: " + inspectorPanel.phoneField.getText() + "  " : ""));
				coverBottomLeftParagraph.add((inspectorPanel.faxField.getText().length() > 0 ? "Fax: " + inspectorPanel.faxField.getText() + "\n"  : ""));
				coverBottomLeftParagraph.add((inspectorPanel.websiteField.getText().length() > 0 ? inspectorPanel.websiteField.getText() : ""));
				coverBottomLeftParagraph.add((inspectorPanel.emailField.getText().length() > 0 ? "\t" + inspectorPanel.emailField.getText() + "\n"  : ""));
				
				coverBottomLeftParagraph.setAlignment(Element.ALIGN_CENTER);
				PdfPCell coverBottomLeftCell = new PdfPCell(coverBottomLeftParagraph);
				coverBottomLeftCell.setHorizontalAlignment(Element.ALIGN_CENTER);
				coverBottomLeftCell.setVerticalAlignment(Element.ALIGN_TOP);
				
				additionalInfoTable.addCell(coverBottomLeftParagraph);
				
				document.add(additionalInfoTable);
			} else {
				coverTable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
				// The logo is ./Data/CompanyLogo.png, or the .jpg of the same name when the PNG is
				// missing.
				File logoFile = new File("./Data/CompanyLogo.png");
				if (!logoFile.exists()) {
					// if company logo does not exist as PNG we check for JPG
					// file
					logoFile = new File("./Data/CompanyLogo.jpg");
				}
				PdfPCell cornerCell = new PdfPCell();
				// Setting the company logo on the cover page
				if (logoFile.exists()) {
					Image front = Image.getInstance(logoFile.getAbsolutePath());
					front.setAlignment(template.getLogoAlignment());
					// Scales both sides to about 65.5%. Example: a 220 × 110 logo becomes 144 ×
					// 72.
					float percentage = 0.6545454f;
					front.scaleAbsolute(front.width()*percentage,front.height()*percentage);
					cornerCell = new PdfPCell(front);
					cornerCell.setBorderWidth(0);
					cornerCell.setHorizontalAlignment(template.getLogoAlignment());
					cornerCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
					if(!template.printLogoAtBottom){
						// Top padding is 15 when the company name prints on the cover, plus 5 when
						// a cover title is set, so 0, 5, 15 or 20.
						int logoInt = 0;
						if (template.getPrintCompanyNameOnCover())
							logoInt = 15;
						if (!template.coverTitle.equals(""))
							logoInt += 5;
						cornerCell.setPaddingTop(logoInt);
						coverTable.addCell(cornerCell);
						coverTable.addCell("\n");
					}else{
						// With the logo at the bottom only spacing is added here; the logo cell is
						// added after the details.
						coverTable.addCell("\n\n");
					}
				} else {
					//Company Logo does not exist
					coverTable.addCell("\n\n\n\n\n");
				}
				if (PhotoPage.getPage(0).slot1.file != null){
					Image front = Image.getInstance(PhotoPage.getPage(0).slot1.file.getAbsolutePath());
					front.setAlignment(Image.MIDDLE);
					front.scaleToFit(350,350);
					PdfPCell photoCell = new PdfPCell(front);
					// The photo is scaled to fit 350 × 350 and sits at the bottom of a fixed
					// 350-point cell.
					photoCell.setFixedHeight(350);
					photoCell.setBorderWidth(0);
					photoCell.setHorizontalAlignment(Element.ALIGN_CENTER);
					photoCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
					coverTable.addCell(photoCell);
				}
				Paragraph coverHeaderParagraph = new Paragraph();
				// Outside the United States the client address is address, suburb, city, zip;
				// inside it is address, city, state, zip.
				if (!companyInfo.getCountry().equals("United States")) {
					coverHeaderParagraph.add(clientPanel.addressField.getText()
							+ (clientPanel.suburbField.getText().length() > 0 ? ", "
									+ clientPanel.suburbField.getText()
									: "")
							+ (ClientInfoPanel.cityField.getText().length() > 0 ? ", "
									+ ClientInfoPanel.cityField.getText()
									: "")
							+ (clientPanel.zipField.getText().length() > 0 ? ", "
									+ clientPanel.zipField.getText()
									: "") + "\n\n");
				} 
				else {
					coverHeaderParagraph.add(clientPanel.addressField.getText() + (ClientInfoPanel.cityField.getText().length() > 0 ? ", " + ClientInfoPanel.cityField.getText() + " " : "") 
							+ (((String) ClientInfoPanel.stateComboBox.getSelectedItem()).length() > 0 ? (String) ClientInfoPanel.stateComboBox.getSelectedItem() : "")
						+ (clientPanel.zipField.getText().length() > 0 ? ", " + clientPanel.zipField.getText() + "\n" : "\n"));
				}

				coverHeaderParagraph.add("Inspection prepared for: " + ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText());
				// A second client name is appended after & when its first name is set.
				coverHeaderParagraph.add(clientPanel.firstName2Field.getText().length() > 0 ? 
								" & " + clientPanel.firstName2Field.getText() + " " + clientPanel.lastName2Field.getText() : "");
				coverHeaderParagraph.add((ClientInfoPanel.agentComboBox.getSelectedIndex() > -1 ? "\nAgent: " + ClientInfoPanel.agentComboBox.getSelectedItem().toString() + "\n" : ""));
				coverHeaderParagraph.add((clientPanel.inspectionDate.getSelectedDate().length() > 0 ? "\n Inspection Date: " + clientPanel.inspectionDate.getSelectedDate() : ""));
				coverHeaderParagraph.add((clientPanel.timeField.getText().length() > 0 ? " Time: " + clientPanel.timeField.getText() : ""));
				coverHeaderParagraph.add((clientPanel.ageField.getText().length() > 0 ? "\n Age: " + clientPanel.ageField.getText() : ""));
				coverHeaderParagraph.add((clientPanel.sqftField.getText().length() > 0 ? " Size: " + clientPanel.sqftField.getText() : ""));
				coverHeaderParagraph.add((clientPanel.weatherField.getText().length() > 0 ? "\n Weather: " + clientPanel.weatherField.getText() : ""));
				coverHeaderParagraph.add((clientPanel.otherInfoField.getText().length() > 0 ? "\n" + clientPanel.otherInfoField.getText() + "\n" : ""));
				coverHeaderParagraph.add("\n\nInspector: " + InspectorInfoPanel.firstNameField.getText() + "\n");
				coverHeaderParagraph.add((inspectorPanel.lastNameField.getText().length() > 0 ? inspectorPanel.lastNameField.getText() + "\n" : ""));
				if (inspectorPanel.cityField.getText().length() > 0){
					if (companyInfo.getCountry().equals("New Zealand")){
						coverHeaderParagraph.add(inspectorPanel.addressField.getText() + ", " 
								+ (inspectorPanel.address2Field.getText().length() > 0 ? inspectorPanel.address2Field.getText() + ", " : "")
								+ (inspectorPanel.suburbField.getText().length() > 0 ? inspectorPanel.suburbField.getText() + ", " : "") 
								+ (inspectorPanel.cityField.getText().length() > 0 ? inspectorPanel.cityField.getText()  : "") 
								+ (inspectorPanel.zipField.getText().length() > 0 ? ", " + inspectorPanel.zipField.getText() : "") + "\n" );
					} else {
						coverHeaderParagraph.add(inspectorPanel.addressField.getText() + ", " 
								+ (inspectorPanel.address2Field.getText().length() > 0 ? inspectorPanel.address2Field.getText() + ", " : "") 
								+ inspectorPanel.cityField.getText() + " " 
								+ (inspectorPanel.stateComboBox.getSelectedItem() != null ? (String) inspectorPanel.stateComboBox.getSelectedItem() : "") + ", " 
								+ inspectorPanel.zipField.getText() + "\n" );
					}
				}
				coverHeaderParagraph.add((inspectorPanel.phoneField.getText().length() > 0 ? "Phone: " + inspectorPanel.phoneField.getText() + "  " : ""));
				coverHeaderParagraph.add((inspectorPanel.faxField.getText().length() > 0 ? "Fax: " + inspectorPanel.faxField.getText() + "\n"  : ""));
				coverHeaderParagraph.add((inspectorPanel.emailField.getText().length() > 0 ? "\nEmail: " + inspectorPanel.emailField.getText() + "\n"  : ""));
				coverHeaderParagraph.add((inspectorPanel.websiteField.getText().length() > 0 ? inspectorPanel.websiteField.getText() + "\n" : ""));
				
				coverHeaderParagraph.setAlignment(Element.ALIGN_CENTER);
				coverTable.addCell(coverHeaderParagraph);
				if (logoFile.exists() && template.printLogoAtBottom)
					coverTable.addCell(cornerCell);
				document.add(coverTable);
			}
			
			// The footer table is drawn under the page content at a fixed spot on the cover page:
			// x is the left margin minus 16, its top is the first row's height plus 30, so that
			// row ends 30 points above the page bottom, and its width is the text width plus 34.
			// Example: 36-point margins on Letter give x 20 and width 574.
			PdfPTable footerTable = footerPanel.getFooterTable();
			PdfContentByte cb = writer.getDirectContentUnder();
			cb.saveState();
			footerTable.setWidthPercentage(100);
			footerTable.getDefaultCell().setBorderWidth(10);
			
			footerTable.setTotalWidth(document.right() - document.left() + 34);
			footerTable.writeSelectedRows(0, -1, document.left() - 16, footerTable.getRowHeight(0) + 30, cb);
			cb.restoreState();
			System.out.println("Footer table height: " + (int)footerTable.getTotalHeight() + " " + (int)footerTable.getRowHeight(0) + " " + (int)footerTable.getHeaderHeight());
			// Ends the cover page.
			document.newPage();
			MainFrame.reportBuilding = true;
			
			
			//Writing out all documents placed before the Summary right after the cover page
			System.out.println("Number of Document Locations: " + template.getDocumentLocations().size());
			// Documents placed before the Summary pane are printed right after the cover, one per
			// page; ReportPageEvents.summaryPrinted is true while they are written.
			ArrayList docFileNames = template.getDocumentFileNamesBeforePaneID("Summary");
			System.out.println("Looking for documents before Summary, there were : " + docFileNames.size());
			docsBeforeCover = false;
			int pagesBeforeCoverStart = writer.getPageNumber();
			writer.getPageNumber();
			int pagesBeforeEnd = 0;
			if (docFileNames.size() > 0){
				ReportPageEvents.summaryPrinted = true;
				for (int j = 0; j < docFileNames.size(); j++){
					File file = new File("./Data/Documents/" + (String)docFileNames.get(j));
					// Missing document files are skipped; decode errors are printed and the next
					// document follows.
					if (file.exists()){
						docsBeforeCover = true;
						System.out.println("Opening: " + file);
						DocumentData docInfo = new DocumentData();
						try{
							XMLDecoder docInfoInput = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
							docInfo = (DocumentData)docInfoInput.readObject();
							DocumentPanel documentPanel = new DocumentPanel(docInfo);
							System.out.println("Document Name is: " + docInfo.getDocumentName());
							PdfPTable table = documentPanel.getPdfTable();
							table.setSplitLate(false);
							table.setWidthPercentage(100);
							document.add(table);
							document.newPage();
							docInfoInput.close();
						}catch(FileNotFoundException e){
							System.out.println(file + " not found");
						}catch(Exception e){
							System.out.println("An unexpected error occured");
						}
					}
				}
				ReportPageEvents.summaryPrinted = false;
			}
			// pagesBeforeEnd is the last page that keeps its position when pages are reordered.
			// Example: documents start on page 2 and the writer is on page 5 afterwards, giving
			// pagesBeforeEnd 4 and pagesAfterCover 3; without documents only the cover page keeps
			// its place.
			if (docsBeforeCover){
				pagesBeforeEnd = writer.getPageNumber() - 1;
				pagesAfterCover= pagesBeforeEnd - pagesBeforeCoverStart + 1;
			}else{
				pagesAfterCover = 0;
				pagesBeforeEnd = 1;
			}
			System.out.println("Docs after Cover: " + pagesBeforeCoverStart + "-" + pagesBeforeEnd + ", total: " + pagesAfterCover + " pages after Cover Page");
			
			// Widths first, then the header table, because buildRatingTable reads ratingCount.
			computeRatingWidths();
			buildRatingTable();
			
			int j = 0;
			int i = 0;
			
			//Counter for number of sections counted towards the numbering of a Roman Numeral
			int sectionCount = 0;
			//For loop for number of reporttabbedpanes (tabbedpanes) in the template
			for(j =0; j < ReportTabbedPane.allTabbedPanes.size(); j++){
				// Only tabbed panes chosen for printing are written, and only they advance
				// sectionCount, so Roman numerals stay consecutive.
				if(ReportTabbedPane.getTabbedPane(j).isPrintChoice()){
					sectionCount++;
					Paragraph sectionParagraph = new Paragraph();
					//Set report footer printing attributes to current tabbed pane
					ReportPageEvents.borderColor = ReportTabbedPane.getTabbedPane(j).getBorderColor();
					ReportPageEvents.headerBackground = ReportTabbedPane.getTabbedPane(j).getHeaderBackgroundColor();
					ReportPageEvents.headerFontColor = ReportTabbedPane.getTabbedPane(j).getHeaderFontColor();
					
					// Documents placed before this pane each start on a new page and are followed
					// by one, unless pages print continuously.
					docFileNames = template.getDocumentFileNamesBeforePaneID(ReportTabbedPane.getTabbedPane(j).getPaneId());
					System.out.println("Looking for document before" + ReportTabbedPane.getTabbedPane(j).getTabName() +" section, document file name is: " + docFileNames.toArray().toString());
					if (docFileNames.size() > 0){
						for (int k = 0; k < docFileNames.size(); k++){
							File file = new File("./Data/Documents/" + (String)docFileNames.get(k));
							if (file.exists()){
								if (!template.printReportPagesContinuously){
									document.newPage();
								}
								System.out.println("Opening: " + file);
								DocumentData docInfo = new DocumentData();
								try{
									XMLDecoder docInfoInput = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
									docInfo = (DocumentData)docInfoInput.readObject();
									DocumentPanel documentPanel = new DocumentPanel(docInfo);
									sectionParagraph = new Paragraph();
									PdfPTable table = documentPanel.getPdfTable();
									table.setSplitLate(false);
									table.setWidthPercentage(100);
									document.add(table);
									if (!template.getPrintReportPagesContinuously())
									document.newPage();
									docInfoInput.close();
								}catch(FileNotFoundException e){
									System.out.println(file + " not found");
								}catch(Exception e){
									System.out.println("An unexpected error occured");
								}
							}
						}
					}
					// Sections start on a new page unless pages print continuously.
					if(!template.getPrintReportPagesContinuously()){
						System.out.println("Continuous is false");
						document.newPage();
					}
					
					
					Paragraph tabTitleParagraph = new Paragraph();
					tabTitleParagraph.setAlignment(Element.ALIGN_CENTER);
					tabTitleParagraph.setSpacingAfter(3);
					
					if (template.getUseRomanNumerals()) {
						tabTitleParagraph.add(new Chunk(ListNumbering.toRoman(sectionCount) + "."
								+ " " + ReportTabbedPane.getTabbedPane(j).getTabName(),ReportTabbedPane.getTabbedPane(j).getTextFont()));
					}else{
						tabTitleParagraph.add(new Chunk(ReportTabbedPane.getTabbedPane(j).getTabName(),ReportTabbedPane.getTabbedPane(j).getTextFont()));
					}
					// Chapter number j+1 with number depth 0, so no number is printed and the
					// chapter gives an outline entry with the title.
					final Chapter sectionName = new Chapter(tabTitleParagraph, j+1);
					sectionName.setNumberDepth(0);
					sectionName.setTriggerNewPage(false);
					// Documents placed on this pane print under the section title, which is added
					// before the first of them.
					docFileNames = template.getDocumentFileNamesOnPaneID(ReportTabbedPane.getTabbedPane(j).getPaneId());
					System.out.println("Looking for document before" + ReportTabbedPane.getTabbedPane(j).getTabName() +" section, document file name is: " + docFileNames.toArray().toString());
					if (docFileNames.size() > 0){
						for (int k = 0; k < docFileNames.size(); k++){
							File file = new File("./Data/Documents/" + (String)docFileNames.get(k));
							if (file.exists()){
								if (!template.printReportPagesContinuously){
									document.newPage();
								}
								if (k == 0){
									document.add(sectionName);
								}
								System.out.println("Opening: " + file);
								DocumentData docInfo = new DocumentData();
								try{
									XMLDecoder docInfoInput = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
									docInfo = (DocumentData)docInfoInput.readObject();
									DocumentPanel documentPanel = new DocumentPanel(docInfo);
									System.out.println("Document Name is: " + docInfo.getDocumentName());
									PdfPTable table = documentPanel.getPdfTable();
									table.setSplitLate(false);
									table.setWidthPercentage(100);
									document.add(table);
									docInfoInput.close();
								}catch(FileNotFoundException e){
									System.out.println(file + " not found");
								}catch(Exception e){
									System.out.println("An unexpected error occured");
								}
							}
						}
					}
					// Without documents on the pane the title is added alone.
					if(docFileNames.size() == 0){
						document.add(sectionName);
					}
					// The indented layout with ratings prints the rating names once above the
					// section's items; sectionParagraph is empty here, so the second cell is
					// blank.
					if(template.getIndentItemDescription() && template.getShowRatings()){
						PdfPTable ratingTable = new PdfPTable(ratingColumnWidths);
						ratingTable.getDefaultCell().setBorderWidth(0);
						ratingTable.addCell(this.ratingHeaderTable);
						ratingTable.addCell(sectionParagraph);
						ratingTable.setWidthPercentage(100);
						document.add(ratingTable);
					}else{
						sectionParagraph.setAlignment(Element.ALIGN_CENTER);
						document.add(sectionParagraph);
					}
					writeSections(ReportTabbedPane.getTabbedPane(j), document, writer);
					if(!template.getPrintReportPagesContinuously()){
						System.out.println("Continuous is false");
						document.newPage();
					}else{
						// In continuous mode a blank line separates sections, except after the
						// last tabbed pane.
						if (ReportTabbedPane.allTabbedPanes.size() - j > 1){
							document.add(new Paragraph("\n"));
						}
					}
					
				}
			}
			// After the sections, pages use the template's own colours again.
			ReportPageEvents.borderColor = template.getBorderColor();
			ReportPageEvents.headerBackground = template.getHeaderBackgroundColor();
			ReportPageEvents.headerFontColor = template.getHeaderFontColor();
			document.newPage();
			//number of photos at the end of the report
			int endPhotos = 0;
			//Make sure there is at least one photo at the end of report
			boolean printEnd = false;
			// Counts the photos marked for the end of the report; printEnd is set when there is at
			// least one.
			for (int z = 1; z < PhotoSlot.photoInfos.size(); z++){
				if (((PhotoInfo)PhotoSlot.photoInfos.get(z)).getPrintPhotoAtEndOfReport()){
					printEnd = true;
					endPhotos++;
				}
			}
			////Adding photos
			if (printEnd){
				PdfPTable photoTable3 = new PdfPTable(2);
				photoTable3.getDefaultCell().setBorderWidth(0);
				photoTable3.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
				PdfPCell photoCell = new PdfPCell(new Paragraph("Photos"));
				photoCell.setColspan(2);
				photoCell.setHorizontalAlignment(Element.ALIGN_LEFT);
				photoCell.setBackgroundColor(template.getItemDescriptionShadeColor());
				photoTable3.addCell(photoCell);
				int j2 = 0;
				for (i = 1; i < PhotoSlot.photoInfos.size(); i++) {
					logger.info("i:" + i);
					PhotoInfo photo = (PhotoInfo)PhotoSlot.photoInfos.get(i);
					// Only marked photos with a file name are printed; j2 counts them so the last
					// one can be found.
					if (photo.getFileName() != null && photo.getPrintPhotoAtEndOfReport()) {
						j2++;
						PdfPTable insideCell = new PdfPTable(1);
						Image image = Image.getInstance(photo.getFileName());
						image.setAlignment(Image.ALIGN_CENTER);
						PdfPCell imageCell = new PdfPCell(image,true);
						imageCell.setBorderWidth(0);
						imageCell.setHorizontalAlignment(Element.ALIGN_CENTER);
						imageCell.setVerticalAlignment(Element.ALIGN_BOTTOM);
						imageCell.setFixedHeight(200);
						insideCell.addCell(imageCell);
						insideCell.getDefaultCell().setBorderWidth(0);
						insideCell.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
						
						//Add the photo description
						if (photo.getPhotoDescription().length() > 0){
							insideCell.addCell(photo.getPhotoDescription());
							
						}else{
							insideCell.addCell("");
						}
						
						// The last end photo of an odd count spans both columns. Example: with 5
						// end photos the fifth fills its row.
						PdfPCell bigCell = new PdfPCell(insideCell);
						bigCell.setBorderWidth(0);
						//The last photo of an odd count spans both columns
						if (j2 == endPhotos &&  endPhotos % 2 > 0)
						{
							bigCell.setColspan(2);
						}
						photoTable3.addCell(bigCell);
					}
				}
				document.add(photoTable3);
				document.newPage();
			}
			
			boolean printEarthquake = false;
			// The earthquake table prints when any menu holds an item with the text Earthquake
			// Report; null entries such as separators are skipped, and break leaves only the inner
			// loop.
			for (i = 0; i < menuBar.getMenuCount(); i++){
				for (j =0; j < menuBar.getMenu(i).getItemCount(); j++){
					if (menuBar.getMenu(i).getItem(j) == null){
						
					}else{
						if(menuBar.getMenu(i).getItem(j).getText().equals("Earthquake Report")){
							System.out.println("    Found Earthquake Report!!");
							printEarthquake = true;
							break;
						}
					}
				}
			}
			if (printEarthquake == true){
				document.add(this.earthquakePanel.buildTable());
			}
			document.newPage();
			// The summary starts on a fresh page whose number is kept for the reorder below.
			MainFrame.summaryStartPage = writer.getPageNumber();
			Paragraph summaryHeader = new Paragraph(template.getSummaryTitle() + "\n\n");
			final Chunk summaryTitle = new Chunk(template.getSummaryTitle());
			// Invisible title again, giving the summary an outline entry without visible text.
			summaryTitle.setTextRenderMode(PdfContentByte.TEXT_RENDER_MODE_INVISIBLE, 0f, new Color(0,255,0));
			final Chapter summaryPage = new Chapter(new Paragraph(summaryTitle), 0);
			summaryPage.setNumberDepth(0);
			summaryPage.setTriggerNewPage(false);
			document.add(summaryPage);
			
			summaryHeader.setAlignment(Element.ALIGN_CENTER);
			summaryTable.setWidthPercentage(100);
			document.add(summaryHeader);
			//Writing out all documents placed on the Summary
			docFileNames = template.getDocumentFileNamesOnPaneID("Summary");
			System.out.println("Looking for document before summary document file name is: " + docFileNames.toArray().toString());
			// Documents placed on the Summary pane print between its heading and the table.
			if (docFileNames.size() > 0){
				for (int ii = 0; ii < docFileNames.size(); ii++){
					File file = new File("./Data/Documents/" + (String)docFileNames.get(ii));
					if (file.exists()){
						System.out.println("Opening: " + file);
						DocumentData docInfo = new DocumentData();
						try{
							XMLDecoder docInfoInput = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)));
							docInfo = (DocumentData)docInfoInput.readObject();
							DocumentPanel documentPanel = new DocumentPanel(docInfo);
							System.out.println("Document Name is: " + docInfo.getDocumentName());
							PdfPTable table = documentPanel.getPdfTable();
							table.setWidthPercentage(100);
							document.add(table);
							docInfoInput.close();
						}catch(FileNotFoundException e){
							System.out.println(file + " not found");
						}catch(Exception e){
							System.out.println("An unexpected error occured");
						}
					}
				}
			}
			// summaryTable holds the rows writeSections added for every section.
			document.add(summaryTable);
			summaryEndPage = writer.getPageNumber();
			// Example: a summary on pages 23 to 24 gives summaryPageCount 2; the next writePdf
			// pass uses this in its page labels.
			summaryPageCount = summaryEndPage - summaryStartPage + 1;
			logger.info("Number of summary pages: " + summaryPageCount);
			// The page break completes the last summary page before the pages are counted.
			document.newPage();
			// With a null order, reorderPages only returns the number of pages written.
			int totalPages = writer.reorderPages(null);
			int[] pageOrder = new int[totalPages];
			//Assigning the order of pages for cover page - assigning cover page
			for(i = 0 ; i<pagesBeforeEnd;i++){
				// pageOrder[k] is the written page placed at position k+1; the cover and the
				// documents after it keep their places.
				pageOrder[i] = i + 1;
				System.out.println("PageNum:" + i + "Assigned to:" + (i+1));
			}
			int currentPageNum = pagesBeforeEnd;
			// Summary first: the positions after the cover material take the summary pages, then
			// the remaining pages in order. Example: 24 pages, pagesBeforeEnd 1, summary on 23 to
			// 24 give the order 1, 23, 24, 2, …, 22.
			if (!template.getSummaryAtEnd()){
				//Printing Summary Page
				System.out.println("Summary Start Page: " + summaryStartPage);
				System.out.println("Summary End Page:" + summaryEndPage);
				System.out.println("TotalPages:" + totalPages);
				for(i = MainFrame.summaryStartPage; i<=summaryEndPage;i++){
					System.out.println("PageNum: "+ currentPageNum + " assigned to Summary Page " + i);
					pageOrder[currentPageNum] = i;
					currentPageNum++;
				}
			
				//Assigning the order of pages for rest of report
				for(i = pagesBeforeEnd+1 ; i<=totalPages-summaryPageCount;i++){
					System.out.println("Printing rest of the pages..");
					System.out.println("PageNum:" + currentPageNum + "Assigned to:" + i);
					pageOrder[currentPageNum] = i;
					currentPageNum++;
				}
			}else{
				// Summary at the end: pages keep their written order.
				for(i = pagesBeforeEnd+1 ; i<=totalPages;i++){
					pageOrder[currentPageNum] = i;
					currentPageNum++;
				}
			}
			for (i =0; i< totalPages; i++){
				System.out.println(pageOrder[i] + " ");
			}
			System.out.println("Number of pages:" + totalPages);
			System.out.println("arary size:" + pageOrder.length);
			// Applies the order, then closing the document finishes the file.
			writer.reorderPages(pageOrder);
			document.close();

		} catch (DocumentException de) {
			logger.info(de.getMessage());
			JOptionPane.showMessageDialog(this, "There was an error, please make sure that a previous report is not already open",
					"Error Printing Report", JOptionPane.ERROR_MESSAGE);
			de.printStackTrace();
		} catch (IOException ioe) {
			logger.info(ioe.getMessage());
			
			JOptionPane.showMessageDialog(this, "There was an error, please make sure that a previous report is not already open",
					"Error Printing Report", JOptionPane.ERROR_MESSAGE);
			ioe.printStackTrace();
		}
	}

	/**
	 * promptReportFile, asks the user what file they want to print the report to
	 * and writes the report to it
	 * 
	 * @return File
	 */
	private File promptReportFile() {
		// Shows the client information card, asks for a PDF name under ./Client Reports, checks
		// it, writes the report and returns the file, or null when cancelled or rejected.
		System.out.println("Switching to client information page");
		cardLayout.show(cardPanel, clientInfoMenuItem.getName());
		
		FocusListener f = new FocusListener() {
			public void focusGained(FocusEvent e) {
			}
			public void focusLost(FocusEvent e) {
			}
		};
		// Creates the reports folder on first use.
		if(!new File("Client Reports").exists()){
			new File("Client Reports").mkdirs();
		}
		JFileChooser chooser = new JFileChooser(new File("./Client Reports").getAbsolutePath());
		chooser.addFocusListener(f);
		
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.addChoosableFileFilter(new ExtensionFileFilter(
				new String[] { "pdf" }, "PDF Files"));
		// Proposes the inspection's name with .pdf. Example: Smith.hzf gives ./Client
		// Reports/Smith.pdf; a name without .hzf gets .pdf appended.
		if (clientFile != null){
			System.out.println("Current FileName: " + clientFile.getAbsolutePath());
			int period = clientFile.getName().lastIndexOf(".hzf");
			System.out.println("currentClientFileName was not null, period location is: " + period);
			if (period != -1) {
				String newPath = "./Client Reports/" + clientFile.getName().toString().substring(0, period) + ".pdf";
				System.out.println("Going to prepopulate pdf with: " + newPath);
				chooser.setSelectedFile(new File(newPath));
			}else{
				String newPath = "./Client Reports/" + clientFile.getName().toString() + ".pdf";
				chooser.setSelectedFile(new File(newPath));
			}
			
		}else{
			System.out.println("CurrentClientFileName was null");
		}
		int result = chooser.showSaveDialog(this);
		if (result == JFileChooser.CANCEL_OPTION) {
			return null;
		}
		File file = chooser.getSelectedFile();
		if (file == null
				|| file.getName().equals("")) {
			JOptionPane.showMessageDialog(this, "Invalid File Name",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
		}
		// .pdf is added when missing, e.g. Smith becomes Smith.pdf.
		if (!file.toString().endsWith(".pdf")){
			file = new File(file + ".pdf");
		}
		// The same character checks as onSaveInspection; a rejected name returns null and nothing
		// is written.
		if (file.getName().indexOf(":") != -1){
			JOptionPane.showMessageDialog(this, "File name cannot contain a :",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		if (file.getName().indexOf("&") != -1){
			JOptionPane.showMessageDialog(this, "File name cannot contain a &",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		if (file.getName().indexOf("'") != -1){
			JOptionPane.showMessageDialog(this, "File name cannot contain a '",
					"Invalid File Name", JOptionPane.ERROR_MESSAGE);
			return null;
		}
		// With no inspection file yet, one is named after the PDF with .hzf, and onSaveInspection
		// then proposes it. Example: Reports/Smith.pdf gives Reports/Smith.hzf, proposed as
		// ./Client Data/Smith.hzf.
		if (clientFile == null){
			int period = file.getAbsolutePath().lastIndexOf(".pdf");
			if (period != -1) {
				clientFile = new File(file.toString().substring(0, period) + ".hzf");
				System.out.println("saved client file name: " + clientFile.getAbsolutePath());
			}
		}
		// Registers the system font folders with FontFactory so template fonts can be found by
		// name.
		FontFactory.registerDirectories();
		
		try {
			// The report is written twice to the same file: the second pass uses summaryPageCount
			// from the first, so summary page labels account for the summary pages moved to the
			// front.
			writePdf(file.toString(),1);
			writePdf(file.toString(),1);
		} catch (Exception e) {
			System.out.println("Error creating the pdf");
			e.printStackTrace();
		}
		// The file is returned even if writing failed, since writePdf reports its own errors.
		return file;
	}

	private void onFileMenu(ActionEvent evt) {

	}

	/**
	 * Hides the comment editors on every damage and selection panel in the registries.
	 */
	private void onCommentsOff(ActionEvent evt) {
		editCommentsMode = Boolean.FALSE;
		for (int i =0; i< DamagePanel.panels.size();i++)
		{
			((DamagePanel)DamagePanel.panels.get(i)).showEditor(false);
		}
		for (int i =0; i< SelectionPanel.instances.size();i++)
		{
			((SelectionPanel)SelectionPanel.instances.get(i)).setEditorVisible(false);
		}
	}

	/**
	 * Shows the comment editors on every damage and selection panel in the registries.
	 */
	private void onCommentsOn(ActionEvent evt) {
		editCommentsMode = Boolean.TRUE;
		for (int i =0; i< DamagePanel.panels.size();i++)
		{
			((DamagePanel)DamagePanel.panels.get(i)).showEditor(true);
		}
		for (int i =0; i< SelectionPanel.instances.size();i++)
		{
			((SelectionPanel)SelectionPanel.instances.get(i)).setEditorVisible(true);
		}
	}

	
	/**
	 * Writes TabbedPanes.tpl to the temp folder, then zips it with the panel tables into the
	 * current template file.
	 */
	private void onSaveTemplate(ActionEvent evt) {
		this.saveTemplate(false);
		this.saveClientFiles();
	}

	/**Load the template info from TabbedPanes.tpl file*/
	
	public void loadTemplateInfo(boolean resetPanels){
		// When an inspection or template has been opened, menus from index 4 on are removed: the
		// loop runs menuCount - 4 times, each time removing index 4. Example: 8 menus give four
		// removals, leaving File, Edit, Internet and Report Settings.
		int menuCount = menuBar.getMenuCount();
		if (clientOpened){
			for (int i = 3; i < menuCount-1 ; i++){
				menuBar.remove(4);
			}
			//Remove all components from ReportTabbedPane
			ReportTabbedPane.removeAllFromPanes();
		}
		try{
			// Reads the fixed path ./Data/Temp/TabbedPanes.tpl through checkedXml.
			XMLDecoder d = new XMLDecoder(checkedXml(new File("./Data/Temp/TabbedPanes.tpl")));
			System.out.println("About to call decoder.readObject");
			template = (TemplateInfo) d.readObject();
			System.out.println("Done calling decoder.readObject");
			// openTemplateInfo runs on the decoded template; on any failure it is logged and
			// template keeps its previous value.
			template.openTemplateInfo();
		}catch (FileNotFoundException ex) {
			logger.info("File not found. Error loading template: ");
			ex.printStackTrace();
		}catch (IOException ioe) {
			logger.info("Error Opening: TabbedPanes");
		}catch (Exception e) {
			logger.info("Other error occured opening template");
			e.printStackTrace();
		}
	}
	
	public void loadTemplate() {
		
		logger.info("About to unzip templateZipFile");
		// Company info is loaded first because it names the default template.
		loadCompanyInfo();
		System.out.println("OpenedSavedClient: " + openedSavedClient);
		System.out.println("Default Template is: " + companyInfo.getDefaultTemplateName());
		// Only on the first call: the company's default template is used when its name is set and
		// the file exists under ./Data; otherwise, if the current path is not
		// ./Data/DefaultTemplate.tpz, the user is told and both the path and the stored default
		// fall back to it.
		if (firstLoad){
			if (companyInfo.getDefaultTemplateName().length() > 0 && new File("./Data/" + companyInfo.getDefaultTemplateName()).exists()){
				System.out.println("The default template exists");
				templateFilePath = "./Data/" + companyInfo.getDefaultTemplateName();
			}else{
				System.out.println("The default template does not exist");
				if (!templateFilePath.equals("./Data/DefaultTemplate.tpz")){
					JOptionPane.showMessageDialog(this, "The template you selected as the default does not exist. Loading DefaultTemplate.tpz",
							"Error Finding Template", JOptionPane.ERROR_MESSAGE);
					templateFilePath = "./Data/DefaultTemplate.tpz";
					companyInfo.setDefaultTemplateName("DefaultTemplate.tpz");
				}
			}
			firstLoad = false;
		}
		// A saved inspection was already unzipped by onOpenInspection, so only a template is
		// unzipped here.
		if (!openedSavedClient)
			unzipFile(new File(templateFilePath));

		XMLDecoder d = null;
		int i = 0;
		
		
		logger.info("About to loadTemplate");
		// Read in all the template information from TabbedPanes.tpl file
		loadTemplateInfo(false);
		
		
		
		ArrayList damagePanelTablesInfo = new ArrayList();
		ArrayList selectionPanelTablesInfo = new ArrayList();
		// Template-level panel tables are read and matched to panels by full name, as in
		// onOpenInspection.
		try {
			File damagePanelTablesInfoFile = new File(
					"./Data/Temp/DamagePanelTables.xml");
			d = new XMLDecoder(checkedXml(damagePanelTablesInfoFile));
			damagePanelTablesInfo = (ArrayList) d.readObject();
			d.close();
		} catch (FileNotFoundException e) {
			logger.info("DamagePanelTablesInfo.xml not found");
		} catch (Exception e) {
			logger.info("An unexpected error occured");
		}
		try {
			File selectionPanelTablesInfoFile = new File(
					"./Data/Temp/SelectionPanelTables.xml");
			d = new XMLDecoder(checkedXml(selectionPanelTablesInfoFile));
			selectionPanelTablesInfo = (ArrayList) d.readObject();
			d.close();
		} catch (FileNotFoundException e) {
			logger.info("SelectionPanelTables.xml not found");
		} catch (Exception e) {
			logger.info("An unexpected error occured");
		}
		Hashtable tmpDamageTable = new Hashtable();
		Hashtable tmpSelectionTable = new Hashtable();
		logger.info("damagePanelTablesInfo.size: " + damagePanelTablesInfo.size());
		logger.info("selectionPanelTablesInfo.size:" + selectionPanelTablesInfo.size());
		for (i = 0; i < damagePanelTablesInfo.size(); i++) {
			tmpDamageTable.put(((DamagePanelTableInfo) damagePanelTablesInfo.get(i)).getName(),
					(DamagePanelTableInfo) damagePanelTablesInfo.get(i));
		}
		for (i = 0; i < selectionPanelTablesInfo.size(); i++) {
			tmpSelectionTable.put(((SelectionPanelTableInfo) selectionPanelTablesInfo.get(i)).getName(),
					(SelectionPanelTableInfo) selectionPanelTablesInfo.get(i));
		}
		for (i = 0; i < DamagePanel.panels.size(); i++) {
			DamagePanel damagePanel = (DamagePanel) DamagePanel.panels.get(i);
			damagePanel.updateFullName();
			if (tmpDamageTable.containsKey(damagePanel.fullName)) {
				System.out.println("Damage Panel loading in open client with name "+ damagePanel.fullName + ", " + damagePanel.id);
				damagePanel.loadFromTableInfo(((DamagePanelTableInfo)tmpDamageTable.get(damagePanel.fullName)));
			} else {
				logger.info("Damage Panel not found");
			}
		}
		for (i = 0; i < SelectionPanel.instances.size(); i++) {
			SelectionPanel panel = (SelectionPanel) SelectionPanel.instances.get(i);
			panel.updateFullName();
			if (tmpSelectionTable.containsKey(panel.fullName)) {
				logger.info("Selection Panel loading in open client with name "+ panel.fullName);
				panel.loadTableInfo((SelectionPanelTableInfo)tmpSelectionTable.get(panel.fullName));
			} else {
				logger.info("Selection Panel not found");
			}
		}
		
		
		
		// Contract text and contacts are reloaded only when no saved inspection is open; only a
		// missing file is caught.
		if (!openedSavedClient){
		try {
			File contractInfoFile = new File("./Data/Contract.xml");
			d = new XMLDecoder(new BufferedInputStream(
					new FileInputStream(contractInfoFile)));
			this.contractPanel.getTextPane().setText((String) d.readObject());
			d.close();
		} catch (FileNotFoundException e) {
			logger.info("Contract.xml not found");
		}
		
		try {
			File contactsInfoFile = new File(
					"./Data/Contacts.xml");
			d = new XMLDecoder(new BufferedInputStream(
					new FileInputStream(contactsInfoFile)));
			contactsPanel.setAgents((ArrayList)d.readObject());
			d.close();
		} catch (FileNotFoundException e) {
			logger.info("Contacts.xml not found");
		}
		
		}
		// A help menu is appended at the end of the bar on each call.
		this.getJMenuBar().add(this.createHelpMenu());
	}

	/**
	 * Collects the template description and both panel table files and zips them into
	 * templateFilePath; TabbedPanes.tpl must be written first, as onSaveTemplate and
	 * onSaveTemplateAs do through saveTemplate.
	 */
	private void saveClientFiles(){
		
		// an ArrayList to hold serializeable objects
		ArrayList damagePanelTablesInfo = new ArrayList();
		ArrayList selectionPanelTablesInfo = new ArrayList();
		
		ArrayList filesToSerialize = new ArrayList();
		filesToSerialize.add(new File("./Data/Temp/TabbedPanes.tpl"));
		
		
		//Serialize DamagePanel objects into an xml file
		System.out.println("About to save " + DamagePanel.panels.size() + " damage panels");
		logger.info(DamagePanel.panels.size() + " damage panels----" + DamagePanel.panels.toString());
		for (int i = 0; i < DamagePanel.panels.size(); i++) {
			damagePanelTablesInfo.add(
					((DamagePanel) DamagePanel.panels.get(i))
							.getTableInfo());
		}
		
		File damagePanelTablesInfoFile = new File(
				"./Data/Temp/DamagePanelTables.xml");
		damagePanelTablesInfoFile.deleteOnExit();
		filesToSerialize.add(damagePanelTablesInfoFile);
		try {

			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream(damagePanelTablesInfoFile)));

			encoder.writeObject(damagePanelTablesInfo);
			encoder.close();
		} catch (FileNotFoundException ex) {
			logger.info("File not found. Error: ");
			ex.printStackTrace();
		} catch (IOException ioe) {
			logger.info("Error Saving: " + damagePanelTablesInfoFile);
		}
		//Serialize SelectionPanel objects into an xml file
		for (int i = 0; i < SelectionPanel.instances.size(); i++) {
				selectionPanelTablesInfo.add(((SelectionPanel) SelectionPanel.instances
								.get(i)).toTableInfo());
		}
		File selectionPanelTablesInfoFile = new File(
		"./Data/Temp/SelectionPanelTables.xml");
		
		
		selectionPanelTablesInfoFile.deleteOnExit();
		filesToSerialize.add(selectionPanelTablesInfoFile);
		try {

		XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
		new FileOutputStream(selectionPanelTablesInfoFile)));
		encoder.writeObject(selectionPanelTablesInfo);
		encoder.close();
		} catch (FileNotFoundException ex) {
		logger.info("File not found. Error: ");
		ex.printStackTrace();
		} catch (IOException ioe) {
		logger.info("Error Saving: " + selectionPanelTablesInfoFile);
		}
		// Company info is saved together with the template.
		companyInfo.saveCompanyInfo();
		zipFiles(filesToSerialize, new File(templateFilePath));
		System.out.println("Finished with SaveXMLConfigFiles");
		
		
	}
	/**
	 * Encodes companyInfo to XML in memory and writes it encrypted to ./Data/CompanyInfo.enc.
	 */
	private void writeCompanyInfoFile() {
		companyInfo.saveCompanyInfo();
		System.out.println("Saving company info, line thickness is: " + companyInfo.getLineThickness());

		try {
			ByteArrayOutputStream str = new ByteArrayOutputStream();

			// The key text joins a prefix from DamagePanel, the file name and "!"; loadCompanyInfo
			// builds the same text to decrypt.
			StreamCipher cipher = new StreamCipher(
					DamagePanel.getSecretPrefix() + companyInfoFileName
							+ "!");
			// serialize the company info into memory before encrypting it
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(str));
			encoder.writeObject(companyInfo);
			encoder.close();
			cipher.encrypt(new ByteArrayInputStream(str.toByteArray()), new FileOutputStream("./Data/"
					+ companyInfoFileName));
			
		} catch (FileNotFoundException ex) {
			logger.info("File not found. Error: ");
			ex.printStackTrace();
		} catch (IOException ioe) {
			logger.info("Error Saving: " + companyInfoFileName);
		}
	}

	public void loadCompanyInfo() {
		// Decrypts the file, decodes the CompanyInfo and lets it apply its loaded state; errors
		// are printed.
		if (new File("Data", companyInfoFileName).exists()) {
			try {
				StreamCipher cipher = new StreamCipher(
						DamagePanel.getSecretPrefix() + companyInfoFileName
								+ "!");
				ByteArrayOutputStream b = new ByteArrayOutputStream();
				
				cipher.decrypt(new FileInputStream("./Data/"+companyInfoFileName), b);
				
				XMLDecoder d = new XMLDecoder(new BufferedInputStream(
						new ByteArrayInputStream(b.toByteArray())));
				companyInfo = new CompanyInfo();
				companyInfo = (CompanyInfo) d.readObject();
				System.out.println("Opening company info, line thickness is: " + companyInfo.getLineThickness());
				companyInfo.loadCompanyInfo();
				//If a client was not opened, load the default state.
				if (!openedSavedClient){
					ClientInfoPanel.stateComboBox.setSelectedItem(companyInfo.getState());
				}
				d.close();
			} catch (FileNotFoundException ex) {
				logger.info("File not found. Error: ");
				ex.printStackTrace();
			} catch (IOException ioe2) {
				ioe2.printStackTrace();
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}
		} else {
			// With no file yet, the current company info is written and then loaded back.
			writeCompanyInfoFile();
			loadCompanyInfo();
		}
	}

	/**Saves the TabbedPanes.tpl file
	 * @param savingExistingTemplate Set to true when the user is asked for
	 * 			the name of the template to save
	 * @return true if successfully saved template
	 * 			false if not saved successfully
	 * */
	public boolean saveTemplate(boolean savingExistingTemplate) {
		// With the prompt, the chosen name and description go into the template and
		// templateFilePath becomes ./Data/<name>.tpz; without it the current path is kept. Either
		// way the template is written to ./Data/Temp/TabbedPanes.tpl.
		if (savingExistingTemplate){
			Object[] options = { "Save", "Cancel" };
			TemplateChooserPanel panel = new TemplateChooserPanel(false);
			int result = JOptionPane.showOptionDialog(this,panel, "Save Your Template",
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.PLAIN_MESSAGE, null, options, options[0]);
			if (result == 0) {
				template.setTemplateName(panel.getTemplateName());
				template.setTemplateDescription(panel.getTemplateDescription());
				// An empty file name aborts with an error.
				if (panel.getFileName().equals("")){
					JOptionPane.showMessageDialog(this, "No template was selected!",
							"Error", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				File file = new File("./Data/" + panel.getFileName());
				if (file == null) {
					JOptionPane.showMessageDialog(this, "File name cannot be blank",
							"Invalid File name", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				int colonLocation = file.getName().indexOf(":");
				logger.info("*********Colon location:" + colonLocation);
				if (colonLocation != -1){
					JOptionPane.showMessageDialog(this, "File name cannot contain a :",
							"Invalid File Name", JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// Strips .tpz so it is added back once. Example: Home.tpz gives Home, saved as
				// Home.tpz.
				int period = file.toString().lastIndexOf(".tpz");
				if (period != -1) {
					file = new File(file.toString().substring(0, period));
				}
				
				// The current file name is the text after the last /, or after the last separator
				// when there is no /. Example: ./Data/DefaultTemplate.tpz gives
				// DefaultTemplate.tpz.
				String currentFileName;
				if (templateFilePath.contains("/"))
					currentFileName = templateFilePath.substring(templateFilePath.lastIndexOf("/")+1, templateFilePath.length());
				else
					currentFileName = templateFilePath.substring(templateFilePath.lastIndexOf(File.separator)+1, templateFilePath.length());

				System.out.println("Old Template File Name: " + currentFileName + ", New Name: " + file.getName() + ".tpz");
				//If they are changing the file name
				if (!currentFileName.equals(file.getName() + ".tpz") && new File(file.getAbsolutePath() + ".tpz").exists() ){
					
					int doConfirm = JOptionPane.showConfirmDialog(this,"<html>The template <b>" + file.getName() +
							"</b> already exists," +
					" are you SURE you want to replace it with the current template?</html>","Are you sure?",JOptionPane.YES_NO_OPTION);

					if (doConfirm == JOptionPane.NO_OPTION){
						return false;
					}
				}
				templateFilePath = file.getAbsolutePath() + ".tpz";
				logger.info("Saving TEMPLATE: " + templateFilePath);
			} else {
				return false;
			}
		}
		
		try {
			//Save template in a temporary directory to pull out
			
			XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(
					new FileOutputStream("./Data/Temp/TabbedPanes.tpl")));
			template.saveTemplateInfo();
			encoder.writeObject(template);
			encoder.close();
			
			
		} catch (FileNotFoundException ex) {
			logger.info("File not found. Error: ");
			ex.printStackTrace();
			// Any failure writing the description returns false, so callers skip zipping the
			// archive.
			return false;
		} catch (IOException ioe) {
			logger.info("Error Opening: " + templateTabFilePath);
			return false;
		}catch (Exception e) {
			logger.info("Some other error saving template: " + e.getStackTrace().toString());
			return false;
		}
		return true;
	}

	/**
	 * closeInputStream, clean up method, closes the in input stream
	 * 
	 */
	private void closeInputStream() {
		// A failure to close ends the program with status 1 after a message.
		try {
			input.close();
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(this, "Error closing file", "Error",
					JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}

	/**closeOutputStream, clean up method, closes the in output stream*/
	private void closeOutputStream() {
		try {
			output.close();
		} catch (IOException ioe) {
			JOptionPane.showMessageDialog(this, "Error closing file", "Error",
					JOptionPane.ERROR_MESSAGE);
			System.exit(1);
		}
	}

	private void confirmExit(WindowEvent evt) {
		// The window no longer closes by itself; only System.exit below ends the program.
		super.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Company info is written before the question, so it is saved whatever is chosen.
		writeCompanyInfoFile();
		int result = JOptionPane.showConfirmDialog(this,"Would you like to save to this client before exiting?");
		logger.info("Exit Choice: " + result);
		// Yes saves the inspection and exits only if the save succeeded; a cancelled or failed
		// save keeps the window open.
		if (result == JOptionPane.YES_OPTION){
			if (!this.onSaveInspection(null)) {
				return;
			}
			System.exit(0);
		}
		// Cancel keeps the window; No, or closing the question dialog, closes any open streams and
		// exits.
		if (result == JOptionPane.CANCEL_OPTION){
			return;
		}
		else {
		if (input != null) {
			closeInputStream();
		}
		if (output != null) {
			closeOutputStream();
		}
		System.exit(0);
		}
	}

	private void onTutorials(ActionEvent evt) {
		BrowserLauncher
				.openUrl("http://www.report-tool.example/tutorials/");
	}

	// get available font family names
    public String[] getFontFamilies()
    {
        // Font family names are read once and cached in the static field.
        if (fontFamilies == null)
            fontFamilies = GraphicsEnvironment.getLocalGraphicsEnvironment()
                    .getAvailableFontFamilyNames();
        return fontFamilies;
    }
	
}
