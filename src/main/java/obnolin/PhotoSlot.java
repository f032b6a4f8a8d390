package obnolin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * One photo of a photo page: the photo (copied into ./Data/Temp), the area and item it is printed
 * under, its caption and whether it prints at the end of the report. photoInfos holds one entry per
 * slot in slot order, an empty slot's with no file name; index 0 is the cover slot.
 */
public class PhotoSlot extends JPanel implements ActionListener, DocumentListener, PopupMenuListener {

	static ArrayList photoInfos = new ArrayList();
	static boolean editPending = false;

	PhotoInfo photo = null;
	File file = null;
	JButton photoButton = new JButton("Add Photo");
	JComboBox areaBox = new JComboBox(ReportTabbedPane.getTabbedPaneNames());
	JComboBox itemBox = new JComboBox();
	JTextField captionField = new JTextField();
	JCheckBox useAsCaptionBox = new JCheckBox("Use Selection As Caption");
	JCheckBox printAtEndBox = new JCheckBox("Print Photo At End Of Report");
	JButton editButton = new JButton("Edit");
	ImageEditDialog editDialog;

	public PhotoSlot(int buttonNumber) {
		super(new BorderLayout());
		setButtonNumber(buttonNumber);
		photoButton.addActionListener(this);
		editButton.addActionListener(this);
		areaBox.addActionListener(this);
		areaBox.addPopupMenuListener(this);
		itemBox.addActionListener(this);
		useAsCaptionBox.addActionListener(this);
		printAtEndBox.addActionListener(this);
		captionField.getDocument().addDocumentListener(this);
		JPanel fields = new JPanel(new GridLayout(0, 1));
		fields.add(areaBox);
		fields.add(itemBox);
		fields.add(captionField);
		fields.add(useAsCaptionBox);
		fields.add(printAtEndBox);
		fields.add(editButton);
		add(photoButton, BorderLayout.CENTER);
		add(fields, BorderLayout.EAST);
	}

	public void setButtonNumber(int number) {
		setBorder(BorderFactory.createTitledBorder("Photo " + number));
	}

	/** The photos to print under the damage panel with this id. */
	public static ArrayList photosForId(int id) {
		ArrayList photos = new ArrayList();
		for (int i = 0; i < photoInfos.size(); i++) {
			if (((PhotoInfo) photoInfos.get(i)).getId() == id)
				photos.add(photoInfos.get(i));
		}
		return photos;
	}

	/** Puts the photos of all pages' slots into photoInfos, in slot order, empty slots included. */
	static void collectPhotoInfos() {
		photoInfos.clear();
		for (int i = 0; i < PhotoPage.pages.size(); i++) {
			PhotoPage page = PhotoPage.getPage(i);
			PhotoSlot[] slots = { page.slot1, page.slot2, page.slot3, page.slot4 };
			for (int j = 0; j < slots.length; j++) {
				photoInfos.add(slots[j].photo != null ? slots[j].photo : new PhotoInfo());
			}
		}
	}

	/** Copies the photo into ./Data/Temp, to be saved with the inspection, and shows it here. */
	public void loadPhoto(File source) {
		try {
			File temp = new File("./Data/Temp");
			temp.mkdirs();
			File copy = File.createTempFile("photo", "_" + source.getName(), temp);
			Files.copy(source.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
			photo = new PhotoInfo();
			photo.setFileName(copy.getPath());
			file = copy;
			MainFrame.savedPhotoFiles.add(file);
			// An earlier edit of this slot is not taken into the new photo
			editDialog = null;
			refreshImage();
			updateInfo();
			collectPhotoInfos();
		} catch (Exception e) {
			System.out.println("Could not add photo " + source + ": " + e);
		}
	}

	/**
	 * Shows a photo of a saved inspection (already in ./Data/Temp) with its settings; an empty
	 * slot's entry leaves the slot empty.
	 */
	public void setPhoto(PhotoInfo info) {
		if (info.getFileName() == null)
			return;
		photo = null;
		file = new File(info.getFileName());
		MainFrame.savedPhotoFiles.add(file);
		areaBox.setSelectedItem(info.getAreaName());
		itemBox.setSelectedItem(new DpspInfo(info.getItemName(), info.getId()));
		captionField.setText(info.getCaption());
		useAsCaptionBox.setSelected(info.getUseAsCaption());
		printAtEndBox.setSelected(info.getPrintPhotoAtEndOfReport());
		photo = info;
		refreshImage();
		collectPhotoInfos();
	}

	/** Shows the photo file again, taking in the edited image when the edit dialog saved one. */
	public void refreshImage() {
		try {
			if (editDialog != null && editDialog.tempFile.exists())
				Files.copy(editDialog.tempFile.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			Image image = ImageIO.read(file);
			photoButton.setIcon(new ImageIcon(image.getScaledInstance(160, -1, Image.SCALE_SMOOTH)));
			photoButton.setText("");
		} catch (Exception e) {
			System.out.println("Could not show photo " + file + ": " + e);
		}
	}

	void updateInfo() {
		if (photo == null)
			return;
		photo.setAreaName((String) areaBox.getSelectedItem());
		DpspInfo item = (DpspInfo) itemBox.getSelectedItem();
		photo.setItemName(item == null ? "" : item.getName());
		photo.setId(item == null ? 0 : item.getId());
		photo.setCaption(captionField.getText());
		photo.setUseAsCaption(useAsCaptionBox.isSelected());
		photo.setPrintPhotoAtEndOfReport(printAtEndBox.isSelected());
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == photoButton) {
			JFileChooser chooser = new JFileChooser();
			chooser.addChoosableFileFilter(new ExtensionFileFilter(new String[] { "jpg", "gif", "png" }, "Photos"));
			if (chooser.showOpenDialog(Main.mainFrame) == JFileChooser.APPROVE_OPTION)
				loadPhoto(chooser.getSelectedFile());
			return;
		} else if (e.getSource() == editButton) {
			if (file != null) {
				editPending = true;
				editDialog = new ImageEditDialog(file, this);
				editDialog.setVisible(editDialog.image != null);
			}
			return;
		} else if (e.getSource() == areaBox) {
			itemBox.removeAllItems();
			int area = areaBox.getSelectedIndex();
			if (area > 0 && area <= ReportTabbedPane.getTabbedPaneCount()) {
				DpspInfo[] items = ReportTabbedPane.getTabbedPane(area - 1).getAllSelections();
				for (int i = 0; i < items.length; i++)
					itemBox.addItem(items[i]);
			}
		}
		updateInfo();
	}

	public void insertUpdate(DocumentEvent e) {
		updateInfo();
	}

	public void removeUpdate(DocumentEvent e) {
		updateInfo();
	}

	public void changedUpdate(DocumentEvent e) {
		updateInfo();
	}

	/** The sections may have changed since the slot was made: the area list is read anew. */
	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
		Object area = areaBox.getSelectedItem();
		Object item = itemBox.getSelectedItem();
		areaBox.setModel(new DefaultComboBoxModel(ReportTabbedPane.getTabbedPaneNames()));
		areaBox.setSelectedItem(area);
		itemBox.setSelectedItem(item);
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
