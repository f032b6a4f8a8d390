package obnolin;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileFilter;

/**
 * One tab of photos with four slots in a 2x2 grid. Every page is kept in the static pages list, so
 * a page's tab position is its index in that list.
 */
public class PhotoPage extends JPanel {

    PhotoSlot slot1 = new PhotoSlot(1);
    PhotoSlot slot2 = new PhotoSlot(2);
    PhotoSlot slot3 = new PhotoSlot(3);
    PhotoSlot slot4 = new PhotoSlot(4);
    static ArrayList pages = new ArrayList();
    static ProgressMonitor progressMonitor;
    static ArrayList allPhotoFiles = new ArrayList();
    static ArrayList batchFiles; // List of all the File objects that point to photos we are adding from a directory
    static int batchTotal; // How many total photos we will be adding
    static int batchAdded; // How many photos have actually been added already
    /** How many panels we need total on the photos tabs including the Add Tab panel **/
    static int requiredPanelCount;
    /** How many photos we already had before starting the new batch of photos **/
    static int previousPhotoCount = 0;
    int pageIndex = -1;
    static JCheckBox blankCoverCheckBox, blankSlotCheckBox;

    public PhotoPage() {
            setLayout(new BorderLayout());
            // Only the first page gets the note about the cover photo, because slot 1 of page 0 is
            // the cover slot.
            if (PhotoPage.pages.size() == 0) {
                JLabel l = new JLabel("<html><center>The photo added to the top-left box will appear on the cover of the report.<br>" +
                        "The drop down boxes are automatically preloaded with the sections from the current template. " +
                        "The photo will print in the section chosen by the drop down box unless you check the Print Photo At End Of Report button. " +
                        "<br>The caption field will be placed under each photo unless you check the " +
                        "Use Selection As Caption button.</center></html>");
                l.setHorizontalAlignment(SwingConstants.CENTER);
                add(l, BorderLayout.NORTH);
            } else {
                JLabel l = new JLabel("<html><center>The drop down boxes are automatically preloaded with the sections from the current template. " +
                        "The photo will print in the section chosen by the drop down box unless you check the Print Photo At End Of Report button. " +
                        "<br>The caption field will be placed under each photo unless you check the " +
                        "Use Selection As Caption button.</center></html>");
                l.setHorizontalAlignment(SwingConstants.CENTER);
                add(l, BorderLayout.NORTH);
            }
            PhotoPage.pages.add(this);
            // pageIndex is read straight after the add, so pages must not be changed on another
            // thread while a page is being built.
            pageIndex = PhotoPage.pages.size() - 1;
            System.out.println("Creating photo page panel: " + pageIndex);
            // Each page holds 4 slots, numbered from 1
            slot1.setButtonNumber(pageIndex * 4 + 1);
            slot2.setButtonNumber(pageIndex * 4 + 2);
            slot3.setButtonNumber(pageIndex * 4 + 3);
            slot4.setButtonNumber(pageIndex * 4 + 4);
            JPanel buttonPanel = new JPanel(new GridLayout(2, 2, 5, 5));
            buttonPanel.add(slot1);
            buttonPanel.add(slot2);
            buttonPanel.add(slot3);
            buttonPanel.add(slot4);
            add(buttonPanel, BorderLayout.CENTER);
            this.setVisible(true);
    }

    public static JPanel createOptionsPanel() {
        // We add the JCheckBoxes here
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BoxLayout(optionsPanel, BoxLayout.Y_AXIS));
        // The checkboxes are static and are replaced each time this runs; the import thread reads
        // whatever the last dialog left in them.
        blankCoverCheckBox = new JCheckBox("<html><body>Do you want to leave the cover photo slot blank so you may add to it manually?</body></html>", true);
        blankCoverCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        optionsPanel.add(blankCoverCheckBox);
        blankSlotCheckBox = new JCheckBox("<html><body>Do you want to leave an open slot next to each photo?<br>This is useful is you plan on loading Infrared photos side by side with normal photos. <br>Extra blanks left will not affect how the reprot prints.</body></html>");
        blankSlotCheckBox.setHorizontalTextPosition(SwingConstants.LEADING);
        optionsPanel.add(blankSlotCheckBox);
        return optionsPanel;
    }

    /**
     * Shows a directory chooser and then adds every photo in that directory to the program
     */
    public static void importPhotos() {
        // First prompt the user for options
        Object[] options = {"OK"};
        JPanel optionsPanel = createOptionsPanel();
        JOptionPane.showOptionDialog(Main.mainFrame,
                optionsPanel,
                "Bulk Import Options",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.PLAIN_MESSAGE,
                null, //do not use a custom Icon
                options, //the titles of buttons
                options[0]); //default button title

        // Now we show the actual photo chooser
        FileFilter directoryFilter = new FileFilter() {

            @Override
            public boolean accept(File f) {
                if (f == null) {
                    return false;
                }
                if (!f.isDirectory()) {
                    return false;
                }
                return true;
            }

            @Override
            public String getDescription() {
                return "Directories only";
            }
        };
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Select the directory with all the photos in it");
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        chooser.resetChoosableFileFilters();
        chooser.addChoosableFileFilter(directoryFilter);
        int returnVal = chooser.showOpenDialog(null);
        File f = chooser.getSelectedFile();
        System.out.println("Directory chosen: " + f);
        // On cancel nothing is changed, and the Add Page tab is kept.
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            FilenameFilter filter = new FilenameFilter() {

                public boolean accept(File dir, String name) {
                    if (!(name.toLowerCase().endsWith("gif") || name.toLowerCase().endsWith("jpg") || name.toLowerCase().endsWith("png"))) {
                        return false;
                    }
                    return true;
                }
            };
            // Taken before the new files are added, so it counts only the photos that came before
            // this batch.
            previousPhotoCount = PhotoPage.allPhotoFiles.size();
            // listFiles returns null if the directory cannot be read, which adds nothing. Matching is
            // by name ending only, so a file named "xpng" would also pass.
            File[] files = f.listFiles(filter);
            if (files == null) {
                files = new File[0];
            }
            batchFiles = new ArrayList();
            for (int i = 0; i < files.length; i++) {
                batchFiles.add(files[i]);
                PhotoPage.allPhotoFiles.add(files[i]);
            }

            progressMonitor = new ProgressMonitor(Main.mainFrame,
                    "Loading Photos",
                    "", 1, batchFiles.size());

            // Now we have a list of all the files we will add every page from there
            // We may need to increase the number of tabs
            batchTotal = batchFiles.size();
            // First remove the Add Page tab and then we will re-add it later
            MainFrame.photoTabs.remove(MainFrame.photoTabs.getTabCount() - 1);
            requiredPanelCount = 0;
            // If you have the blanks for cover photo checked we need to offset the number of photos on the photos pages a little
            // If you have blank slots checked we need to offset the number of photos a lot
            int photoOffset = (blankCoverCheckBox.isSelected() ? 1 : 0) + (blankSlotCheckBox.isSelected() ? batchFiles.size() : 0);
            System.out.println("Photo offset from blanks: " + photoOffset);
            System.out.println("We currently have: " + previousPhotoCount + " and are going to add: " + batchFiles.size());
            System.out.println("We currently have " + MainFrame.photoTabs.getTabCount() + " photo tabs");
            // Four photos per tab, plus one extra tab
            requiredPanelCount = ((batchFiles.size() + previousPhotoCount + photoOffset) / 4) + 1;
            // This can be zero or negative; in that case the loop adds no pages.
            int newPanelsNeeded = requiredPanelCount - MainFrame.photoTabs.getTabCount();
            System.out.println("We need : " + newPanelsNeeded + " new panels");
            for (int i = 0; i < newPanelsNeeded; i++) {
                JPanel picPanel = new PhotoPage();
                MainFrame.photoTabs.addTab("Photos " + (MainFrame.photoTabs.getTabCount() + 1), null, picPanel,
                        "Photos " + (MainFrame.photoTabs.getTabCount() + 1));
            }

            Runnable progBar = new Runnable() {

                public void run() {
                    // Inside this thread we add all the chosen files to the photo slots
                    if (progressMonitor.isCanceled()) {
                        progressMonitor.close();
                        // Cancelling before any photo is loaded ends the whole program, not just
                        // the import.
                        System.exit(1);
                    }
                    progressMonitor.setNote("Counting photos in folder");
                    progressMonitor.setProgress(1);
                    batchAdded = 0;
                    int numFiles = batchTotal;
                    System.out.println("NumPhotos: " + numFiles);
                    System.out.println("Number of tabs: " + MainFrame.photoTabs.getTabCount());
                    Calendar start = new GregorianCalendar();
                    long startTime = start.getTimeInMillis();
                    System.out.println("Start Loading Photos: " + start.get(Calendar.MINUTE) + ":" + start.get(Calendar.SECOND));
                    // We cycle through each tab and see if there are any slots for new photos there and add them in one at a time
                    for (int i = 0; i < MainFrame.photoTabs.getTabCount() && batchAdded < numFiles; i++) {
                        System.out.println("Looking for a free space in tab: " + i);
                        if (i == PhotoPage.pages.size()) {
                            // The pages ran short (blank or filled slots): choosing the Add Page tab,
                            // on the event thread, adds one before it
                            try {
                                SwingUtilities.invokeAndWait(new Runnable() {
                                    public void run() {
                                        MainFrame.photoTabs.setSelectedIndex(MainFrame.photoTabs.getTabCount() - 1);
                                    }
                                });
                            } catch (Exception e) {
                                return;
                            }
                        }
                        PhotoPage page = PhotoPage.getPage(i);
                        // Add Photo Slot 1, unless it is the cover slot that should stay blank
                        if ((i != 0 || !blankCoverCheckBox.isSelected()) && batchAdded < numFiles) {
                            // Check to see if you clicked the stop button
                            if (!updateProgress()) {
                                return;
                            }

                            if (page.slot1.photo != null) {
                                System.out.println("Photo already exists on this tab");
                            } else {
                                System.out.println("Photo spot 1 isn't null");
                                page.slot1.loadPhoto(((File) (PhotoPage.batchFiles.get(batchAdded))));
                                batchAdded++;
                            }
                        }
                        // Add Photo Slot 2
                        if (batchAdded < numFiles && !blankSlotCheckBox.isSelected()) {
                            // Check to see if you clicked the stop button
                            if (!updateProgress()) {
                                return;
                            }
                            if (page.slot2.photo == null) {
                                page.slot2.loadPhoto(((File) (PhotoPage.batchFiles.get(batchAdded))));
                                batchAdded++;
                            }
                        }
                        // Add Photo Slot 3
                        if (batchAdded < numFiles) {
                            // Check to see if you clicked the stop button
                            if (!updateProgress()) {
                                return;
                            }
                            if (page.slot3.photo == null) {
                                page.slot3.loadPhoto(((File) (PhotoPage.batchFiles.get(batchAdded))));
                                batchAdded++;
                            }
                        }
                        // Add Photo Slot 4
                        if (batchAdded < numFiles && !blankSlotCheckBox.isSelected()) {
                            // Check to see if you clicked the stop button
                            if (!updateProgress()) {
                                return;
                            }
                            if (page.slot4.photo == null) {
                                page.slot4.loadPhoto(((File) (PhotoPage.batchFiles.get(batchAdded))));
                                batchAdded++;
                            }
                        }
                    }
                    String donemsg = "Done adding " + PhotoPage.batchFiles.size() + " files";
                    progressMonitor.setNote(donemsg);
                    Toolkit.getDefaultToolkit().beep();
                    progressMonitor.setProgress(numFiles);
                    System.out.println("Done with batch add");
                    Calendar end = new GregorianCalendar();
                    long endTime = end.getTimeInMillis();
                    System.out.println("End Loading Photos: " + end.get(Calendar.MINUTE) + ":" + end.get(Calendar.SECOND));
                    System.out.println("Total Loading Time: " + (endTime - startTime));
                }
            };
            // This runs off the event dispatch thread, once the Add Page tab is back on, so the
            // tabs it reads no longer change.
            System.out.println("Adding the add page tab");
            MainFrame.photoTabs.addTab("Add Page", null, null, "Add Page");
            new Thread(progBar).start();
            MainFrame.cardLayout.show(MainFrame.cardPanel, "Add/Review Photos");
        }
    }

    /**
     * Returns false once the user has cancelled. The caller then stops loading, and any photos
     * already placed stay where they are.
     */
    public static boolean updateProgress() {
        String message;
        if (!progressMonitor.isCanceled()) {
            // The photo number is shown counting from 1
            message = "Adding photo " + (batchAdded + 1) + " of " + PhotoPage.batchFiles.size();
            progressMonitor.setNote(message);
            progressMonitor.setProgress(batchAdded);
            return true;
        } else {
            // The maximum is the batch size, so 100 closes the monitor only if the batch has no
            // more than 100 photos.
            progressMonitor.setProgress(100);
            return false;
        }
    }

    /**
     * Call this in order to wipe out all the photos. Otherwise when you load photos or any other method of adding photos
     * instead of overwriting them it will add to the already existing photos.
     */
    public static void resetPages(boolean addPageTabs) {
        if (addPageTabs) {
            MainFrame.photoTabs.removeAll();
        }

        // delete all the stored image files
        for (int i = 0; i < PhotoSlot.photoInfos.size(); i++) {
            // An empty slot's entry has no file
            if (((PhotoInfo) (PhotoSlot.photoInfos.get(i))).fileName == null)
                continue;
            File f = new File(((PhotoInfo) (PhotoSlot.photoInfos.get(i))).fileName);
            System.out.println("Filename: " + f.getAbsolutePath());
            // This deletes the stored copies named in photoInfos. The originals in allPhotoFiles
            // are left alone.
            f.delete();
        }

        // pages contains the panel access to all the tabs
        PhotoPage.pages.clear();
        PhotoSlot.photoInfos.clear();
        MainFrame.savedPhotoFiles.clear();
        PhotoPage.allPhotoFiles.clear();
        if (addPageTabs) {
            // add 10 new tabs
            for (int i = 0; i < 10; i++) {
                MainFrame.photoTabs.addTab("Photos " + (i + 1), null, new PhotoPage(), "Photos " + (i + 1));
            }
            // add the Add Page Tab
            MainFrame.photoTabs.addTab("Add Page", null, null, "Add Page");
        }
    }

    /**
     * Index i must be less than pages.size(). Tab positions line up with this list only while the
     * Add Page tab is last.
     */
    public static PhotoPage getPage(int i) {
        return (PhotoPage) PhotoPage.pages.get(i);
    }
}
