package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * <p>Description: This is the panel that the user will use to set up the logo
 * that is displayed on all the reports they print. </p>
 */
public class LogoPanel extends JPanel implements ActionListener {
  File logoFile = null; //File that stores the logo

  Image logoImage = null; //Image flushed after the logo is drawn

  JPanel logoPanel; //JPanel to show the logo on the screen


  public File selectedFile = null;

  public static File lastDirectory = null; //Where to start looking for the

  //file if the user wants to select one for a photo.

  boolean ready = true;

  //Variables used to store the new size of the image for scaling the image.
  int scaledHeight = 0;
  int scaledWidth = 0;

  /**
   * Constructor of the LogoPanel().
   */
  public LogoPanel() {
    setLayout(new java.awt.BorderLayout());
    setMinimumSize(new Dimension(400, 400));
    setPreferredSize(new Dimension(400, 400));


      JButton addButton = new JButton("Add Photo");
      JButton removeButton = new JButton("Remove Photo");
      JPanel graphsPane = new JPanel(new GridLayout(2, 1)); //Make 2 rows, 1 column for the buttons
      final JPanel selectPane = new JPanel(new FlowLayout()); //Make a row that will hold the add and remove buttons

      //The combo boxes
      JComboBox locationCombo = new JComboBox(new String[] {"Bottom", "Top"});
      locationCombo.setName("Location");
      // The listener is added before the initial index is set, so setSelectedIndex fires
      // actionPerformed and writes the current setting straight back unchanged.
      locationCombo.addActionListener(this);
      if (MainFrame.template.getPrintLogoAtBottom()) {
          locationCombo.setSelectedIndex(0);
      } else {
          locationCombo.setSelectedIndex(1);
      }
      // The index matches the stored alignment value: 0 is Left, 1 is Center, and any other value
      // is shown as Right.
      JComboBox alignmentCombo = new JComboBox(new String[] {"Left", "Center", "Right"});
      alignmentCombo.setName("Alignment");
      alignmentCombo.addActionListener(this);
      if (MainFrame.template.getLogoAlignment() == 0) {
          alignmentCombo.setSelectedIndex(0);
      } else if (MainFrame.template.getLogoAlignment() == 1) {
          alignmentCombo.setSelectedIndex(1);
      } else {
          alignmentCombo.setSelectedIndex(2);
      }

      Box locationBox = new Box(BoxLayout.X_AXIS);
      locationBox.setMaximumSize(new Dimension(350, 18));
      locationBox.setMinimumSize(new Dimension(350, 18));
      locationBox.setPreferredSize(new Dimension(350, 18));

      locationBox.add(new JLabel("Choose the location of the logo on the page: "));
      locationBox.add(locationCombo);

      Box alignmentBox = new Box(BoxLayout.X_AXIS);
      alignmentBox.setMaximumSize(new Dimension(350, 18));
      alignmentBox.setMinimumSize(new Dimension(350, 18));
      alignmentBox.setPreferredSize(new Dimension(350, 18));

      alignmentBox.add(new JLabel("Choose the alignment of the logo on the page: "));
      alignmentBox.add(alignmentCombo);

      Box comboBox = new Box(BoxLayout.Y_AXIS);
      comboBox.setMaximumSize(new Dimension(350, 40));
      comboBox.setMinimumSize(new Dimension(350, 40));
      comboBox.setPreferredSize(new Dimension(350, 40));

      comboBox.add(locationBox);
      comboBox.add(alignmentBox);

      this.add(comboBox, BorderLayout.SOUTH);

      selectPane.add(addButton);
      selectPane.add(removeButton);
      graphsPane.add(selectPane);
      this.add(graphsPane, BorderLayout.NORTH);

    // Replaces any current logo. The old panel is removed from the layout, then a new one is built
    // whose instance initializer scales and writes the selected file to CompanyLogo.png.
    addButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // choosePhoto returns false on Cancel and when no file was chosen.
        if (choosePhoto()) {
          System.out.println("Adding photo");
          if (logoFile != null && logoFile.exists()) {
            System.out.println("Photo file name is: " +
                               logoFile.getAbsolutePath());
              // Removing by reference drops only the previous display panel. The file on disk is
              // overwritten later by saveScaledLogo.
              remove(logoPanel);
              logoFile = null;
          }
          // The instance initializer runs during construction. saveScaledLogo sets logoFile to
          // CompanyLogo.png before paintComponent first reads it.
          logoPanel = new JPanel() {
            {
              if (selectedFile != null) {
                // This call is made on the new panel instance, so the getWidth and getHeight
                // values it logs are those of a panel not yet laid out, normally 0.
                saveScaledLogo();
                setVisible(true);
                System.out.println("Done shrinking file");
                revalidate();
                repaint();

              }
            }
            // The image is reloaded from disk on every paint and fitted into the panel without
            // changing its aspect ratio. For example, a 800x150 logo in a 300x200 panel: the
            // height fits, the width is too large, so it is scaled to 300 wide, about 56 high.
            public void paintComponent(Graphics g) {
              System.out.println("In paintComponent");
              super.paintComponent(g);
              if (logoFile != null) {
                Graphics2D g2d = (Graphics2D)g.create();
                try {
                  //Make an image from the logoFile
                  Image image =
                      Toolkit.getDefaultToolkit().createImage(logoFile.
                      toString());
                  System.out.println("Size after getting image: " +
                                     image.getWidth(null) + "x" +
                                     image.getHeight(null));
                  // The MediaTracker blocks until the image is fully loaded. Before that, getWidth
                  // and getHeight can return -1, which would make the size checks meaningless.
                  MediaTracker tracker = new MediaTracker(new Container());
                  tracker.addImage(image, 0);
                  try {
                    tracker.waitForID(0);
                  }
                  catch (InterruptedException e) {
                    //Do nothing
                  }
                  System.out.println("Size after tracker: " +
                                     image.getWidth(null) + "x" +
                                     image.getHeight(null));
                  //Scale the image: If the height is too much scale it based on the height
                  //else scale it based on the width
                  if (image.getHeight(null) > this.getHeight()) {
                    // A width of -1 tells getScaledInstance to keep the aspect ratio from the
                    // given height.
                    image = image.getScaledInstance( -1,
                        this.getHeight(), java.awt.Image.SCALE_FAST);
                    System.out.println("Size after first if: " +
                                       image.getWidth(null) + "x" +
                                       image.getHeight(null));
                    //If we scaled on height and the width is now too large, scale on the width
                    //which will still make sure that the height is no more than the preferred
                    if (image.getWidth(null) > this.getWidth()) {
                      image = image.getScaledInstance(this.getWidth(),
                          -1, java.awt.Image.SCALE_FAST);
                      System.out.println("Size after 2nd if: " +
                                         image.getWidth(null) + "x" +
                                         image.getHeight(null));
                    }
                  }
                  else if (image.getWidth(null) > this.getWidth()) {
                    image = image.getScaledInstance(this.getWidth(), -1,
                        java.awt.Image.SCALE_FAST);
                    System.out.println("Size after 3rd if: " +
                                       image.getWidth(null) + "x" +
                                       image.getHeight(null));
                  }
                  // The scaled instance loads lazily too, so it is tracked again before its width
                  // is used to centre it.
                  tracker = new MediaTracker(new Container());
                  tracker.addImage(image, 0);
                  try {
                    tracker.waitForID(0);
                  }
                  catch (InterruptedException e) {
                    //Do nothing
                  }
                  //Figure out the starting x position (since it's width may be less
                  //than the width of the panel when we draw it)
                  int xStart = (this.getWidth() - image.getWidth(null)) / 2;
                  System.out.println("Size before drawing: " +
                                     image.getWidth(null) + "x" +
                                     image.getHeight(null));
                  //Print the photo onto the screen
                  g2d.drawImage(image, xStart, 0, null);
                }
                catch (Exception e) {
                  System.out.println("Error drawing logo image");
                }
                finally {
                  // This disposes the copy made for the logo, not the Graphics passed in by Swing.
                  g2d.dispose();
                  // logoImage is never assigned in this class, so this only has an effect if it is
                  // set from elsewhere.
                  if (logoImage != null) {
                    logoImage.flush();
                  }
                }
              }
            }
          };
          logoPanel.setBorder(BorderFactory.createLineBorder(Color.blue, 2));
          LogoPanel.this.add(logoPanel, BorderLayout.CENTER);
          LogoPanel.this.revalidate();
          LogoPanel.this.repaint();
        }
      }
    });
    // Deletes the stored CompanyLogo file from disk and clears the display. It does nothing when
    // no logo file exists. OriginalLogo.png is left in place.
    removeButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
          if (logoFile != null && logoFile.exists()) {
              logoFile.delete();
              logoFile = null;
              remove(logoPanel);
              LogoPanel.this.revalidate();
              LogoPanel.this.repaint();
          }
      }
    });
    setBorder(BorderFactory.createLineBorder(Color.yellow, 2));
    // Runs once at construction to show a previously saved logo, if one exists.
    loadLogo();
  }

    /**
     * Checks if the CompanyLogo.png file exists, if so, restore it. Then check if the
     * CompanyLogo.jpg file exists, if so, restore it. Otherwise there is no logo and
     * simply leave the panel blank so the user can add one of their own.
     */
    public void loadLogo() {
        // logoFile is left pointing at the jpg path even when neither file exists. Paint code only
        // runs inside a panel created after an exists() check.
        logoFile = new File("./Data/CompanyLogo.png");
        if (logoFile.exists()) {
            //Print the logo's file name and path, then make a JPanel to show it
            try {
                System.out.println("Filename: " +
                                   logoFile.getName());
                System.out.println("Restoring photo at:" + logoFile.getCanonicalPath());
            }
            catch (Exception e) {
                System.out.println("Error getting filename of photo");
            }

            // Same display panel as the Add Photo one. selectedFile is normally still null at load
            // time, so the initializer here usually does nothing.
            logoPanel = new JPanel() { {
                    if (selectedFile != null) {
                        saveScaledLogo();
                        setVisible(true);
                        System.out.println("Done shrinking file");
                        revalidate();
                        repaint();

                    }
                } public void paintComponent(Graphics g) { System.out.println("In paintComponent");
                super.paintComponent(g);
                if (logoFile != null) { Graphics2D g2d = (Graphics2D) g.create();
                try { //Make an image from the logoFile
                        Image image =
                                Toolkit.
                                getDefaultToolkit().createImage(logoFile.
                        toString());
                System.out.println("Size after getting image: " +
                                   image.getWidth(null) + "x" +
                                   image.getHeight(null));
                MediaTracker tracker = new MediaTracker(new Container());
                tracker.addImage(image, 0); try {
                    tracker.waitForID(0);
                } catch (InterruptedException e) { //Do nothing
                } System.out.println("Size after tracker: " + image.
                                     getWidth(null) + "x" +
                                     image.getHeight(null)); //Scale the image: If the height is too much scale it based on the height
                                     //else scale it based on the width
                                     if (image.getHeight(null) >
                getHeight()) {
                    image = image.getScaledInstance( -1, getHeight(),
                            java.awt.Image.SCALE_FAST);
                    System.out.println("Size after first if: " +
                                       image.getWidth(null) + "x" +
                                       image.getHeight(null)); //If we scaled on height and the width is now too large, scale on the width
                                       //which will still make sure that the height is no more than the preferred
                                       if (image.getWidth(null) >
                                           getWidth()) {
                        image = image.getScaledInstance(getWidth(),
                                 -1, java.awt.Image.SCALE_FAST);
                        System.out.println("Size after 2nd if: " +
                                           image.getWidth(null) + "x" +
                                           image.getHeight(null));
                    }
                } else if (image.getWidth(null) > getWidth()) {
                    image = image.getScaledInstance(getWidth(), -1,
                            java.awt.Image.SCALE_FAST);
                    System.out.println("Size after 3rd if: " +
                                       image.getWidth(null) + "x" +
                                       image.getHeight(null));
                } tracker = new MediaTracker(new Container()); tracker.addImage(image,
                        0);
                try {
                    tracker.waitForID(0);
                } catch (InterruptedException e) { //Do nothing
                } //Figure out the starting x position (since it's width may be less
                                                    //than the width of the panel when we draw it)
                                                    int xStart = (getWidth() -
                                                                  image.
                        getWidth(null)) / 2;
                System.out.println("Size before drawing: " +
                                   image.getWidth(null) + "x" +
                                   image.getHeight(null)); //Print the photo onto the screen
                                   g2d.drawImage(image, xStart, 0, null);
                } catch (Exception e) {
                    System.out.println("Error drawing logo image");
                } finally {
                    g2d.dispose(); if (logoImage != null) {
                        logoImage.flush();
                    }
                }
            }
        }};
            add(logoPanel, BorderLayout.CENTER);
        } else { logoFile = new File("./Data/CompanyLogo.jpg");
            if (logoFile.exists()) {
                //Print the logo's file name and path, then make a JPanel to show it
                try {
                    System.out.println("Filename: " +
                                   logoFile.getName());
                System.out.println("Restoring photo at:" + logoFile.
                                   getCanonicalPath());
            } catch (Exception e) {
                    System.out.println(
                            "Error getting filename of photo");
            } logoPanel = new JPanel() { {
                            if (selectedFile != null) {
                                saveScaledLogo();
                                setVisible(true);
                                System.out.println(
                                        "Done shrinking file");
                revalidate();
                repaint();

            }
        } public void paintComponent(Graphics g) {
            System.out.println("In paintComponent");
            super.paintComponent(g); if (logoFile != null) {
                Graphics2D g2d = (Graphics2D) g.create(); try { //Make an image from the logoFile
                                                       Image image =
                                                               Toolkit.
                                                               getDefaultToolkit().
                        createImage(
                                logoFile.toString());
                System.out.println("Size after getting image: " +
                                   image.getWidth(null) + "x" +
                                   image.getHeight(null));
                MediaTracker tracker = new MediaTracker(new Container());
                tracker.addImage(image, 0); try {
                    tracker.waitForID(0);
                } catch (InterruptedException e) { //Do nothing
                } System.out.println("Size after tracker: " + image.
                                     getWidth(null) +
                                     "x" + image.getHeight(null)); //Scale the image: If the height is too much scale it based on the height
                                     //else scale it based on the width
                                     if (image.getHeight(null) >
                        getHeight()) {
                            image = image.getScaledInstance(-1,
                                    getHeight(),
                                    java.awt.Image.SCALE_FAST);
                            System.out.println("Size after first if: " +
                                               image.
                                               getWidth(null) + "x" +
                                               image.
                                               getHeight(null));
                            //If we scaled on height and the width is now too large, scale on the width
                            //which will still make sure that the height is no more than the preferred
                            if (image.getWidth(null) >
                                getWidth()) {
                                image = image.getScaledInstance(getWidth(),
                                        -1,
                                        java.awt.Image.SCALE_FAST);
                                System.out.println("Size after 2nd if: " +
                                        image.getWidth(null) + "x" +
                                        image.getHeight(null));
                            }
                        } else if (image.getWidth(null) > getWidth()) {
                            image = image.getScaledInstance(getWidth(),
                                    -1,
                                    java.awt.Image.SCALE_FAST);
                            System.out.println("Size after 3rd if: " +
                                               image.
                                               getWidth(null) + "x" +
                                               image.getHeight(null));
                        } tracker = new MediaTracker(new Container()); tracker.addImage(image,
                                0);
                        try {
                            tracker.waitForID(0);
                        } catch (InterruptedException e) { //Do nothing
                        } //Figure out the starting x position (since it's width may be less
                                                                //than the width of the panel when we draw it)
                                                                int xStart = (getWidth() -
                                                                     image.
                                getWidth(null)) / 2;
                        System.out.println("Size before drawing: " +
                                           image.getWidth(null) + "x" +
                                           image.getHeight(null)); //Print the photo onto the screen
                                           g2d.drawImage(image, xStart, 0, null);
                    } catch (Exception e) {
                        System.out.println("Error drawing logo image");
                    } finally {
                        g2d.dispose(); if (logoImage != null) {
                            logoImage.flush();
                        }
                    }
                }
            }};
            add(logoPanel, BorderLayout.CENTER);
        }
    }
}

/**
 * This will be used to display a file chooser so that a user can select a png
 * or jpg file.
 * @return boolean
 */
public boolean choosePhoto() {
  // lastDirectory is static, so the starting folder is shared by every LogoPanel instance.
  JFileChooser fc = new JFileChooser(lastDirectory); //Open to the last

  //directory a photo was selected.
  ExtensionFileFilter filter =
      new ExtensionFileFilter(new String[] {"gif", "jpg", "png"},
                              "GIF, JPEG, and PNG Image Files");
  fc.addChoosableFileFilter(filter);
  ImagePreview imagePrev = new ImagePreview(fc);
  fc.getAccessory();
  fc.setAccessory(imagePrev);
  fc.setFileSelectionMode(JFileChooser.FILES_ONLY);
  int returnVal = fc.showOpenDialog(this);
  if (returnVal ==
      JFileChooser.CANCEL_OPTION) {
    return false;
  }
  selectedFile = fc.getSelectedFile();
  lastDirectory = fc.getCurrentDirectory();
  System.out.println(lastDirectory);
  // Shows an error and returns false, so the caller keeps the current logo.
  if (selectedFile == null || selectedFile.getName().equals("")) {
    JOptionPane.showMessageDialog(this, "Invalid File Name \nPlease select a jpg , gif or png",
                                  "Invalid File Name",
                                  JOptionPane.ERROR_MESSAGE);
    return false;
  }

  return true;
}

/**
 * Scales the logo the user inputs to a reasonable size to be displayed on the
 * printed report. The logo will be scaled to no bigger than 800x150
 * based on the original size of the file.
 */

public void saveScaledLogo() {
  Image inputImage = Toolkit.getDefaultToolkit().getImage(selectedFile.
      toString());
  MediaTracker tracker = new MediaTracker(new Container()); //get the size of the image
  tracker.addImage(inputImage, 0);
  try {
    tracker.waitForID(0);
  }
  catch (InterruptedException e) {
    //Do nothing
  }
  // These are -1 if the image failed to load. Then neither limit is exceeded, and the plain copy
  // branch runs.
  int width = inputImage.getWidth(null);
  int height = inputImage.getHeight(null);
  System.out.println("Original Size:" + width + "," + height);
  System.out.println("Panel Size:" + getWidth() + "," + getHeight());

  //Check the size of the photo and scale it appropriately
  double imageRatio = 0;

  if (height > 150) { //scale based on the height
    // The cast to double avoids integer division. Without it, 150/height would be 0 for every
    // height above 150.
    imageRatio = 150 / (double) height;
    // The (int) casts truncate, so a result may be 1 pixel short of the exact ratio.
    scaledWidth = (int) (imageRatio * width);
    scaledHeight = (int) (imageRatio * height);
    System.out.println("Image Ratio =150 / " + height + "=" + imageRatio);

    System.out.println("New image size1:" + scaledWidth + "," + scaledHeight);
    //If we scaled on height and the width is now too large, scale on the width
    //which will still make sure that the height is no more than the preferred
    if (scaledWidth > 800) {
      imageRatio = 800 / (double) scaledWidth;

      System.out.println("Image Ratio =800 / " + scaledWidth + "=" + imageRatio);
      scaledWidth = (int) (imageRatio * scaledWidth);
      scaledHeight = (int) (imageRatio * scaledHeight);
      System.out.println("New image size2:" + scaledWidth + "," + scaledHeight);
    }
  }
  else if (width > 800) {
    imageRatio = 800 / (double) width;
    scaledHeight = (int) (imageRatio * height);
    scaledWidth = (int) (imageRatio * width);
    System.out.println("New image size3:" + scaledWidth + "," + scaledHeight);
  }
  else {
    scaledWidth = width;
    scaledHeight = height;
  }

  //Make sure the Data directory exists - if it doesn't, create it.
  if (!new File("./Data/").exists()) {
    new File("./Data/").mkdirs();
  }
    // The saved logo is always written as a png, whatever the source format, so loadLogo normally
    // finds the png.
    logoFile = new File("./Data/CompanyLogo.png"); //Save the logo as a png

  BufferedImage inputBufferedImage = null;
  BufferedImage outputBufferedImage = null;
  if (height > 150 || width > 800) {
    try {
      //Read the image file into the inputBufferedImage object
      inputBufferedImage = javax.imageio.ImageIO.read(selectedFile);
      //Save the real, full size photo
      ImageIO.write(inputBufferedImage, "png", new File("./Data/OriginalLogo.png"));
      //Make a scaled buffered image from the selectedFile image, and save it
      //as a png.
      outputBufferedImage = scaleImage(inputBufferedImage,
                                       scaledWidth,
                                       scaledHeight,
                                       RenderingHints.
                                       VALUE_INTERPOLATION_BILINEAR, true);
      ImageIO.write(outputBufferedImage, "png", new File("./Data/CompanyLogo.png"));
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      JOptionPane.showMessageDialog(this, "The logo could not be saved: " + ioe.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
    }
    finally {
      try {
        if (inputBufferedImage != null) {
          inputBufferedImage.flush();
        }
        if (outputBufferedImage != null) {
          outputBufferedImage.flush();
        }
      }
      catch (Exception e) {
        System.out.println("Error closing OriginalLogo.png");
        e.printStackTrace();
      }
    }
  } else { //If it's less than 800x150 no need to shrink and don't save the
           //OriginalLogo.png - just use this as the CompanyLogo.png
      System.out.println("Original logo is less than 800x150 so just copy it");
    try {
      inputBufferedImage = javax.imageio.ImageIO.read(selectedFile);
      if (inputBufferedImage == null) {
        throw new IOException(selectedFile.getName() + " is not a jpg, gif or png image");
      }
      if (logoFile.exists()) {
          // The old file is deleted once the new image has been read.
          logoFile.delete();
      }
      ImageIO.write(inputBufferedImage, "png", logoFile);            
    }
    catch (IOException ioe) {
      ioe.printStackTrace();
      JOptionPane.showMessageDialog(this, "The logo could not be saved: " + ioe.getMessage(),
                                    "Error", JOptionPane.ERROR_MESSAGE);
    }
    finally {
      try {
        if (inputBufferedImage != null) {
          inputBufferedImage.flush();
        }
      }
      catch (Exception e) {
        System.out.println("Error saving without resizing OriginalLogo.png");
        e.printStackTrace();
      }
    }
  }
}

/**
 * Scales a given BufferedImage to the given size
 *
 * @param img BufferedImage The image to be scaled
 * @param width int The target width
 * @param height int The target height
 * @param hint Object A hint to the Graphics2D object optimize scaling
 * @param quality boolean If true, the image is halved in several steps
 * until it reaches the target size
 * @return BufferedImage The scaled image buffer
 */
public BufferedImage scaleImage(BufferedImage img, int width, int height,
                                Object hint, boolean quality) {
  // Opaque sources get an RGB buffer. Anything with transparency gets ARGB, so alpha is kept.
  int type = (img.getTransparency() == Transparency.OPAQUE) ?
             BufferedImage.TYPE_INT_RGB :
             BufferedImage.TYPE_INT_ARGB;
  BufferedImage ret = img;
  int w, h;
  if (quality) { // Use multi-step technique: start with original size, then
                 // scale down in multiple passes with drawImage()
                 // until the target size is reached
    w = img.getWidth();
    h = img.getHeight();
  }
  else { // Use one-step technique: scale directly from original
         // size to target size with a single drawImage() call
    w = width;
    h = height;
  }
  // The loop ends only when both dimensions equal the target exactly. This relies on the clamps to
  // land on the target.
  do {
    if (quality && w > width) {
      w /= 2;
      if (w < width) {
        w = width;
      }
    }
    if (quality && h > height) {
      h /= 2;
      if (h < height) {
        h = height;
      }
    }
    BufferedImage tmp = new BufferedImage(w, h, type);
    Graphics2D g2 = tmp.createGraphics();
    g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
    g2.drawImage(ret, 0, 0, w, h, null);
    g2.dispose();
    ret = tmp;
  }
  while ( (w != width) || (h != height));
  return ret;
}
/**
 * Handles both settings combo boxes and saves the choice as soon as it changes. It tells them
 * apart by the name set in the constructor.
 */
public void actionPerformed(ActionEvent e) {
    JComboBox cb = (JComboBox)e.getSource();
    // Every combo box using this listener must have a name. A null name would throw here.
    if (cb.getName().equals("Location")) {
        //Save selected value
        if (cb.getSelectedIndex() == 0) {
            MainFrame.template.setPrintLogoAtBottom(true);
        } else {
            MainFrame.template.setPrintLogoAtBottom(false);
        }
    } else if (cb.getName().equals("Alignment")) {
        if (cb.getSelectedIndex() == 0) {
            MainFrame.template.setLogoAlignment(0);
        } else if (cb.getSelectedIndex() == 1) {
            MainFrame.template.setLogoAlignment(1);
        } else {
            MainFrame.template.setLogoAlignment(2);
        }
    }
}

/**
 * Chooser accessory that shows a thumbnail, at most 90 pixels wide, of the file currently
 * highlighted.
 */
class ImagePreview extends JComponent implements PropertyChangeListener {
  ImageIcon thumbnail = null;

  public ImagePreview(JFileChooser fc) {
    setPreferredSize(new Dimension(100, 50));
    fc.addPropertyChangeListener(this);
  }

  public void loadPreview(File f) {
    if (f == null) {
      thumbnail = null;
    }
    else {
      // Wider images are scaled down to 90 wide with height kept to ratio (-1). A file that is not
      // an image gives a zero-size icon and draws nothing.
      ImageIcon tmpIcon = new ImageIcon(f.getPath());
      if (tmpIcon.getIconWidth() > 90) {
        thumbnail = new ImageIcon(tmpIcon.getImage().
                                  getScaledInstance(90, -1,
            Image.SCALE_FAST));
      }
      else {
        thumbnail = tmpIcon;
      }
    }
  }

  public void propertyChange(PropertyChangeEvent e) {
    String prop = e.getPropertyName();
    if (prop.equals(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY)) {
      // Skips loading while the chooser is not on screen, so no image is read for selections made
      // before it is shown.
      if (isShowing()) {
        loadPreview((File)e.getNewValue());
        repaint();
      }
    }
  }

  public void paint(Graphics g) {
    if (thumbnail != null) {
      int x = getWidth() / 2 - thumbnail.getIconWidth() / 2;
      int y = getHeight() / 2 - thumbnail.getIconHeight() / 2;
      // The x and y clamps keep a tall or wide thumbnail from being drawn off the top or the left
      // edge. On the left there is a 5 pixel margin.
      if (y < 0) {
        y = 0;
      }
      if (x < 5) {
        x = 5;
      }
      thumbnail.paintIcon(this, g, x, y);
    }
  }
}

}
