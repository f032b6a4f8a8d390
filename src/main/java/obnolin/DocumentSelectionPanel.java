/*
 * Lets the user pick a saved .hdf document from ./Data/Documents, show it, and choose which report
 * section of MainFrame.template it goes before. A header panel sits at NORTH and holds the file
 * combo, the add and remove buttons, the title, the section combo and the print-on-page checkbox;
 * the open document panel is swapped into CENTER. Opening the document popup rebuilds both combo
 * models through updateComboBox. actionPerformed serves both combos and tells them apart by
 * component name: "Documents" loads a file and syncs the section and checkbox from the template,
 * while "Sections" writes the chosen placement back. The section combo holds "Don't include" at 0
 * and "Summary" at 1, followed by the report tabs.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.text.Collator;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Acts as the popup and action listener for its own combo boxes; addListeners registers it on
 * them.
 */
public class DocumentSelectionPanel extends JPanel implements PopupMenuListener, ActionListener {

	
	/**
	 * The document panel shown in CENTER; it is null until a document is opened or added, and
	 * removeDocument does nothing while it is null.
	 */
	DocumentPanel currentDocument;
	private JButton addButton;
	private JPanel documentRow;
	private JLabel titleLabel;
	private JComboBox documentComboBox;
	private JLabel fileNameLabel;
	private JCheckBox printOnPageCheckBox;
	private JLabel spacerLabel;
	private JPanel titleRow;
	private JPanel headerPanel;
	private JPanel mainPanel;
	private JButton removeButton;
	private JLabel sectionLabel;
	private JComboBox sectionComboBox;
	private JPanel sectionRow;

	/** Creates a new instance of DocumentSelectionPanel */
	public DocumentSelectionPanel() {
		// Components are created, then laid out, then wired, so setting the placeholder models
		// cannot reach the handlers.
		buildUi();
	}
	
	/**
	 * Rebuilds the document list from disk with the prompt first, then rebuilds the section list
	 * from the current report tabs.
	 */
	public void updateComboBox() {
		System.out.println("In updateComboBox");
		// The array is one longer than the file list so the prompt fits at index 0; with two .hdf
		// files it has length 3. Each listDocumentFiles call scans the folder again.
		String[] stringArray = new String[listDocumentFiles().length + 1];
		stringArray[0] = "Select A Document";
		System.arraycopy(listDocumentFiles(), 0, stringArray, 1, listDocumentFiles().length);
		// sortNames skips index 0, so the prompt stays first while the file names are sorted by
		// locale.
		sortNames(Collator.getInstance(), stringArray);
		documentComboBox.setModel(new DefaultComboBoxModel(stringArray));
		
		// A DefaultComboBoxModel built from a non-empty array selects its first item, so this test
		// holds after the rebuild above.
		if (documentComboBox.getSelectedIndex() != -1) {
			// Sized for the tab count plus the two fixed entries, and tab names are copied
			// starting at source index 1; with three tabs this gives "Don't include", "Summary",
			// names[1], names[2], names[3].
			String newNamesInTabs[] = new String[ReportTabbedPane.getTabbedPaneCount()+2];
			newNamesInTabs[0] = "Don't include";
			newNamesInTabs[1] = "Summary";
			System.arraycopy(ReportTabbedPane.getTabbedPaneNames(), 1, newNamesInTabs, 2, ReportTabbedPane.getTabbedPaneCount());
			sectionComboBox.setModel(new DefaultComboBoxModel(newNamesInTabs));
		}
	}
	
	/**
	 * Creates the folder if it is missing and returns the names of files ending in ".hdf"
	 * (case-sensitive), in the order File.list gives.
	 */
	public String[] listDocumentFiles() {

		File folder = new File("./Data/Documents");
		folder.mkdirs();
		FilenameFilter filter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				return name.endsWith(".hdf");
			}
		};
		return folder.list(filter);

	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		System.out.println("JComboBox for ItemArea about to become visible");
		JComboBox source = (JComboBox) e.getSource();
		// The names set in arrangeComponents route the event; addListeners registers this popup
		// listener on the document combo.
		if (source.getName().equals("Documents")) {
			updateComboBox();
		} else if (source.getName().equals("Sections") && documentComboBox.getSelectedIndex() != -1) {
			// Uses the same layout as updateComboBox, so indexes 2 and above map to tab index − 2.
			String newNamesInTabs[] = new String[ReportTabbedPane.getTabbedPaneCount()+2];
			newNamesInTabs[0] = "Don't include";
			newNamesInTabs[1] = "Summary";
			System.arraycopy(ReportTabbedPane.getTabbedPaneNames(), 1, newNamesInTabs, 2, ReportTabbedPane.getTabbedPaneCount());
			sectionComboBox.setModel(new DefaultComboBoxModel(newNamesInTabs));
		}

		System.out.println("update combobox completed");
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}
	
	public void actionPerformed(final ActionEvent ae) {
		
		System.out.println("Action performed on the combobox: " + ((JComboBox) ae.getSource()).getName());
		//Only run if an item is chosen in the document combo box
		if (((JComboBox) ae.getSource()).getName().equals("Documents") && documentComboBox.getSelectedIndex() > 0) {
			System.out.println("ActionPerformed Index is: " + documentComboBox.getSelectedIndex());
			
			if (documentComboBox.getSelectedIndex() != -1) {
				System.out.println("Removing document from JPanel");
				// remove component from panel
				this.removeAll();
				this.add(headerPanel, BorderLayout.NORTH);
			}

	
			// openDocument replaces currentDocument only when loading succeeds; otherwise the
			// earlier value is added back below.
			openDocument((String) documentComboBox.getSelectedItem());
			
			add(currentDocument, BorderLayout.CENTER);
			
			// The template stores placements by file name; null means the document is not placed,
			// and the section combo then keeps its previous selection.
			String selectedPaneId = MainFrame.template.getPaneIDForFileName((String) documentComboBox.getSelectedItem());
			System.out.println("PaneID of document: " + selectedPaneId);
			
			//Select the section the document goes before in the combobox panel
			if (selectedPaneId != null) {
				if (selectedPaneId.equals("Summary")) {
					sectionComboBox.setSelectedIndex(1);
				} else {
					final int paneIDRow = ReportTabbedPane.indexOfTabbedPaneById(selectedPaneId);
					System.out.println("Row of " + selectedPaneId + " is " + paneIDRow);
					//Select the section panel (+2 because of "don't include" "Summary" options)
					if (paneIDRow != -1) {
						// Converts a tab row to a combo index past the two fixed entries; tab row
						// 0 becomes index 2.
						sectionComboBox.setSelectedIndex(paneIDRow + 2);
					}
				}
			}
			
			
			// setSelected fires no ActionEvent, so syncing the checkbox here does not call
			// onPrintOptionChanged.
			printOnPageCheckBox.setSelected(MainFrame.template.getDocumentPrintOnPageOption((String) documentComboBox.getSelectedItem()));
			
			// Needed after children are added or removed so the layout and painting reflect the
			// swap.
			revalidate();
			repaint();
		// otherwise handle the section combobox choice for a chosen document
		} else if (documentComboBox.getSelectedIndex() > 0) {
			
			if (sectionComboBox.getSelectedIndex() == 0) {
				//Remove document location (which means remove from the template)
				MainFrame.template.removeDocumentLocation((String) documentComboBox.getSelectedItem());
			} else {
				//Add or update document location
				System.out.println("A section was chosen for the document to come after");
				if (sectionComboBox.getSelectedIndex() > 1) {
					// Subtracts the two fixed entries to get the tab; index 4 selects tab 2 and
					// stores its pane id.
					MainFrame.template.updateDocumentLocation(ReportTabbedPane.getTabbedPane(sectionComboBox.getSelectedIndex() - 2).getPaneId(), (String) documentComboBox.getSelectedItem());
				} else if (sectionComboBox.getSelectedIndex() == 1) {
					MainFrame.template.updateDocumentLocation("Summary", (String) documentComboBox.getSelectedItem());
				}
			}
		}
		
	}

	/**
	 * Decodes ./Data/Documents/<fileName> with XMLDecoder as a DocumentData, wraps it in a new
	 * DocumentPanel and updates the title. Any failure is only printed, and currentDocument and
	 * the title stay unchanged.
	 */
	public void openDocument(String fileName) {

		System.out.println("Opening: " + fileName);

		DocumentData readDocument = new DocumentData();

		try {
			File xmlFileDocument = new File("./Data/Documents/" + fileName);
			XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(
					new FileInputStream(xmlFileDocument)));

			readDocument = (DocumentData) decoder.readObject();
			currentDocument = new DocumentPanel(readDocument);
			titleLabel.setText("Current Document Title: " + currentDocument.getDocumentName());
			System.out.println(readDocument.getDocumentText());
			// The decoder is closed only after a successful read.
			decoder.close();
		} catch (FileNotFoundException fnfe) {

			System.out.println(fileName + " not found");
		} catch (Exception e) {
			System.out.println("An unexpected error occured");
		}

	}
	
	/* Simple exchange sort of all entries after the first.  Does not handle nulls. */
	public static void sortNames(Collator collator, String[] names) {
		// A zero-length array also falls through harmlessly, because the loops do not run.
		if (names.length == 1) {
		  return;
		}
		// Compares each later pair and swaps out of order names, starting at 1 so index 0 never
		// moves; {"Select A Document","b","a"} becomes {"Select A Document","a","b"}.
		for (int i = 1; i < names.length; i++) {
			for (int j = i+1; j < names.length; j++) {
				if (collator.compare(names[i], names[j]) > 0) {
					String tmp = names[i];
					names[i] = names[j];
					names[j] = tmp;
			   }
			}
		} 
	}
	private void buildUi() {
		createComponents();
		arrangeComponents();
		addListeners();
	}

	private void createComponents() {
		headerPanel = new JPanel();
		spacerLabel = new JLabel();
		mainPanel = new JPanel();
		documentRow = new JPanel();
		fileNameLabel = new JLabel();
		documentComboBox = new JComboBox();
		addButton = new JButton();
		removeButton = new JButton();
		titleRow = new JPanel();
		titleLabel = new JLabel();
		sectionRow = new JPanel();
		sectionLabel = new JLabel();
		sectionComboBox = new JComboBox();
		printOnPageCheckBox = new JCheckBox();
	}

	private void arrangeComponents() {
		setLayout(new BorderLayout());
		
		headerPanel.setLayout(new BoxLayout(headerPanel, BoxLayout.Y_AXIS));
		spacerLabel.setText(" ");
		headerPanel.add(spacerLabel);
		
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		documentRow.setLayout(new BoxLayout(documentRow, BoxLayout.X_AXIS));
		
		fileNameLabel.setText("File Name:");
		documentRow.add(fileNameLabel);
		
		// Placeholder model, replaced by updateComboBox when the popup first opens.
		documentComboBox.setModel(new DefaultComboBoxModel(new String[] {
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", 
			"", "", "", "", "", "", "", "", "", "", "", "", ""
		    }));
		// Caps the width so the BoxLayout row does not stretch the combo across the panel.
		documentComboBox.setMaximumSize(new Dimension(250, Short.MAX_VALUE));
		documentComboBox.setName("Documents");
		documentRow.add(documentComboBox);
		
		addButton.setText("Add New document");
		addButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				addDocument(ae);
			}
		});
		documentRow.add(addButton);
		
		removeButton.setText("Remove Document");
		removeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				removeDocument(ae);
			}
		});
		documentRow.add(removeButton);
		
		mainPanel.add(documentRow);
		
		titleRow.setLayout(new BoxLayout(titleRow, BoxLayout.X_AXIS));
		
		titleLabel.setHorizontalAlignment(SwingConstants.CENTER);
		titleLabel.setLabelFor(titleLabel);
		titleRow.add(titleLabel);
		
		mainPanel.add(titleRow);
		
		sectionRow.setLayout(new BoxLayout(sectionRow, BoxLayout.X_AXIS));
		
		sectionLabel.setText("Include Document In Current Template Before Section:");
		sectionRow.add(sectionLabel);
		
		sectionComboBox.setModel(new DefaultComboBoxModel(new String[] {
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", ""
		    }));
		sectionComboBox.setMaximumSize(new Dimension(200, 500));
		sectionComboBox.setMinimumSize(new Dimension(200, 18));
		sectionComboBox.setName("Sections");
		sectionRow.add(sectionComboBox);
		mainPanel.add(sectionRow);
		
		printOnPageCheckBox.setText("Check box to include document on same page as section. This is useful for section introductions.");
		printOnPageCheckBox.setAlignmentX(0.5F);
		printOnPageCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		printOnPageCheckBox.setHorizontalAlignment(SwingConstants.CENTER);
		printOnPageCheckBox.setHorizontalTextPosition(SwingConstants.LEFT);
		printOnPageCheckBox.setMargin(new Insets(0, 0, 0, 0));
		printOnPageCheckBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				onPrintOptionChanged(ae);
			}
		});
		mainPanel.add(printOnPageCheckBox);
		
		headerPanel.add(mainPanel);
		
		add(headerPanel, BorderLayout.NORTH);
		
	}

	private void addListeners() {
		// The popup listener is registered on the document combo alone; both combos send their
		// action events to actionPerformed.
		documentComboBox.addPopupMenuListener(this);
		documentComboBox.addActionListener(this);
		sectionComboBox.addActionListener(this);
	}
	
	private void onPrintOptionChanged(ActionEvent ae) {
		if (documentComboBox.getSelectedIndex() != -1) {
			// Stores the checkbox state against the selected file name in the template.
			MainFrame.template.setDocumentPrintOnPageOption((String) documentComboBox.getSelectedItem(), printOnPageCheckBox.isSelected());
		}
	}
	
	private void removeDocument(ActionEvent ae) {
		if (currentDocument == null) {
			return;
		}
		int deleteChoice = JOptionPane.showConfirmDialog(this, "Are you sure you want to permanently delete the document: " + currentDocument.getDocumentName() + "?");
		System.out.println("Delete choice: " + deleteChoice);
		//if user selects yes
		if (deleteChoice == 0) {
			System.out.println("Document File Name: " + currentDocument.getFileName());
			File documentFile = new File("./Data/Documents/" + currentDocument.getFileName());
			if (documentFile.exists()) {
				System.out.println(currentDocument.getFileName() + "has been deleted? " + documentFile.delete());
				// The template placement is cleared only when the file existed on disk.
				MainFrame.template.removeDocumentLocation(currentDocument.getFileName());
			} else {
				System.out.println("Document does not exist");
			}
			
			updateComboBox();
			this.removeAll();
			this.add(headerPanel, BorderLayout.NORTH);
			// index 0 is the "Select A Document" entry
			if (documentComboBox.getItemCount() > 1) {
				openDocument((String)documentComboBox.getItemAt(1));
				// Changing the selection fires actionPerformed, which loads the document again and
				// adds it to CENTER; openDocument alone does not add the panel.
				documentComboBox.setSelectedIndex(1);
			}
		}
	}
	
	private void addDocument(ActionEvent ae) {
		String newDocumentName = JOptionPane.showInputDialog(this, "<html>Enter the name of your new document.<br> This name will appear at the top of the document in the report.</html>", "");
		// A null name means the dialog was cancelled and is ignored silently; an empty name shows
		// an error instead.
		if (newDocumentName != null && newDocumentName.length() != 0)  {
			currentDocument = new DocumentPanel(newDocumentName);
			// With the prompt selected, CENTER holds no document, so nothing needs clearing.
			if (documentComboBox.getSelectedIndex() > 0) {
				System.out.println("Removing document from JPanel");
				this.removeAll();
				this.add(headerPanel, BorderLayout.NORTH);
			}
			updateComboBox();
			titleLabel.setText("Current Document Title: " + currentDocument.getDocumentName());
			// Selects the new panel's file name in the refreshed list so later section and
			// checkbox choices apply to it.
			documentComboBox.setSelectedItem(currentDocument.getFileName());
			add(currentDocument, BorderLayout.CENTER);
			revalidate();
			repaint();
		} else if (newDocumentName != null) {
			JOptionPane.showMessageDialog(this, "Document name cannot be blank.", "Invalid name", JOptionPane.ERROR_MESSAGE);
		}
		
	}
}
