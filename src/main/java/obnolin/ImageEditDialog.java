/*
 * Edits a copy of a photo file in a dialog. The constructor copies the source to a working temp
 * file, reads it, and unpacks it into an int array of ARGB pixels that holds the committed image.
 * Button clicks arrive in actionPerformed, which either sets a drawing or crop tool code on the
 * ImageEditPanel canvas or, for brightness and contrast, shows a slider. The slider's previews go
 * into a second array and are shown through canvas.icon until OK commits them or Cancel rebuilds
 * the canvas from the committed pixels. The original image and each later state (committed slider
 * edits, crops, and icons passed to pushIcon) are kept as ImageIcons in an undo Vector whose top
 * index is undoIndex, with undone entries moved to a redo Vector. Width, height and both pixel
 * arrays must match the image currently shown, so undo, redo, crop and rotate each update them,
 * and saving writes the canvas back to the temp file and asks the owning PhotoSlot to refresh.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.ScrollPaneConstants;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Serves as the single listener for every toolbar, save and exit button, while the OK and Cancel
 * buttons of the slider panels get their own anonymous listeners.
 */
class ImageEditDialog extends JDialog implements ActionListener
{
    /**
     * The PhotoSlot that receives refreshImage calls after a save, a save-and-exit, or a close
     * through the window's close box.
     */
    public PhotoSlot host;

    /**
     * Read only once, as the source of the copy into tempFile.
     */
    File sourceFile;
    /**
     * Working copy that all edits and saves go to, at a path relative to the process's working
     * directory; the constructor marks it for deletion when the JVM exits.
     */
    public File tempFile = new File("./Data/Temp/beingedited.jpg");
    JButton cropButton = new JButton("Crop Image"),
        brightnessButton = new JButton("Adjust Brightness"),
        contrastButton = new JButton("Adjust Contrast"),
        textButton = new JButton("Add Text"),
        lineButton = new JButton("Draw Line"),
        rectangleButton = new JButton("Draw Rectangle"),
        circleButton = new JButton("Draw Circle"),
        arrowButton = new JButton("Draw Arrow"),
        undoButton = new JButton("Undo"),
        redoButton = new JButton("Redo");
    JLabel colorLabel = new JLabel("Current Color"),
        rotateLabel = new JLabel("Rotate by 90 deg");
    JButton rotateCounterclockwiseButton = new JButton("Rotate Counterclockwise"),
        rotateClockwiseButton = new JButton("Rotate Clockwise"),
        saveButton = new JButton("Save Image"),
        saveExitButton = new JButton("Save Image and Exit Editing"),
        exitButton = new JButton("Exit without saving"),
        okButton = new JButton("OK"),
        cancelButton = new JButton("Cancel");
    /**
     * Holds the canvas so an image larger than the fixed dialog size can be scrolled.
     */
    JScrollPane scrollPane;
    JLabel statusLabel;
    ImageEditPanel canvas;
    JPanel topPanel;
    /**
     * Holds the slider and its OK/Cancel panel while a brightness or contrast adjustment is open,
     * and is empty otherwise.
     */
    JPanel eastPanel;
    ToolPanel toolPanel;
    /**
     * Replaced by a new slider each time a brightness or contrast branch runs.
     */
    JSlider slider;

    /**
     * Only the image read from tempFile at construction; afterwards the picture on screen lives in
     * canvas.icon and in the icons on the undo stack.
     */
    Image image;
    ImageIcon icon;
    /**
     * Dimensions of the committed image; both arrays below hold width*height entries in row-major
     * order, one per pixel.
     */
    int width,height;
    /**
     * Committed pixels, packed ARGB as PixelGrabber delivers them; brightness and contrast always
     * read from here, so moving a slider again recomputes from the committed image rather than
     * compounding the last preview.
     */
    int pixels[];
    /**
     * Preview buffer written by applyBrightness and applyContrast; commitEdit copies it into
     * pixels.
     */
    int adjustedPixels[];
    /**
     * True while a brightness or contrast slider is showing; OK and Cancel act only when it is set
     * and then clear it, so a second press does nothing.
     */
    boolean adjusting =false;
    /**
     * undoStack element undoIndex is the image on screen and element 0 is the oldest state that
     * can be returned to; redoStack element redoIndex is the next one redo restores, and an index
     * of -1 means that stack is empty.
     */
    Vector undoStack=new Vector(),redoStack=new Vector();
    int undoIndex=-1,redoIndex=-1;

    /**
     * Multipliers chosen by the contrast slider, whose value is the array index: index 10 is 1.0,
     * the slider's starting value, which leaves the image unchanged, lower indices darken and
     * higher ones brighten, e.g. index 15 gives 2.0.
     */
    float[] contrastFactors = {
            0.0f,0.1f,0.2f,0.3f,0.4f,0.5f,0.6f,0.7f,0.8f,0.9f,1.0f,1.2f,1.4f,1.6f,1.8f,2.0f,2.5f,3f,3.5f,4f,4.5f,5f,6f,7f,8f,9f,10f};

    /**
     * Builds the whole editor; if the copied file cannot be read as an image it returns early,
     * leaving canvas and the other component fields null.
     */
    ImageEditDialog(File f,PhotoSlot h)
    {
        super(Main.mainFrame);
        try
        {
            // Only a log line; any exception from getCanonicalFile is swallowed so logging cannot
            // stop the editor from opening.
            System.out.println("Beginning of EditDialog Image: "+tempFile.getCanonicalFile()+", locked status: "+tempFile.canWrite());
        }
        catch(Exception e)
        {

        }
        tempFile.deleteOnExit();
        // Final copy of tempFile for the anonymous window listener below, which saves to it.
        final File target = tempFile;
        host=h;
        sourceFile=f;
        // All work happens on the copy, so nothing in this class ever writes to the source file.
        copyFile(sourceFile,tempFile);
        try
        {
            // ImageIO.read returns null rather than throwing when no installed reader recognises
            // the file, hence the explicit check that sends that case down the same error path.
            image = ImageIO.read(tempFile);
            if (image == null)
                throw new IOException("Not a readable image: " + sourceFile);
        }
        catch(Exception exx)
        {
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
            // Nothing to edit: the dialog is left unbuilt and its caller does not show it
            PhotoSlot.editPending = false;
            return;
        }
        // ImageIcon loads the image fully before returning, so the width and height read next are
        // real sizes rather than -1.
        icon = new ImageIcon(image);// Create an image icon from the image

        width = icon.getIconWidth();// Get the width of the image
        height = icon.getIconHeight();// and the height
        pixels = new int[width * height]; // Image pixels are stored here
        adjustedPixels = new int[width * height]; // Adjusted pixels are stored here
        // Grab the pixels from the image
        PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height,pixels, 0, width);
        try
        {
            // grabPixels blocks until every requested pixel has been delivered; on failure the
            // message is shown but construction continues with whatever the array holds.
            pg.grabPixels();
        }
        catch(Exception eex)
        {
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        // Moves undoIndex from -1 to 0 so the original image becomes the bottom of the history,
        // the entry undo never removes.
        undoIndex++;
        undoStack.insertElementAt(icon, undoIndex);
        
        // Closing is left to the listener below, so choosing Cancel in its confirm box keeps the
        // editor open.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Edit Image");
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        setSize(750, 550);
        setResizable(false);
        // Centres the fixed 750 by 550 dialog on screen; on a 1920 by 1080 screen it sits at (585,
        // 265).
        setLocation((dim.width-getWidth())/2, (dim.height-getHeight())/2);
        canvas=new ImageEditPanel(icon,this);
        addWindowListener(new WindowAdapter()
            {
                public void windowClosing(WindowEvent e)
                {
                    // showConfirmDialog offers Yes, No and Cancel: Yes saves the canvas to the
                    // temp file and closes, No closes without saving, and Cancel or dismissing the
                    // box matches neither branch.
                    int choice=JOptionPane.showConfirmDialog(null, "Save changes before exit?");
                    if(choice==JOptionPane.YES_OPTION)
                    {
                        canvas.saveImage(target);
                        canvas.stop();
                        undoIndex=-1;
                        redoIndex=-1;
                        undoStack=new Vector();
                        redoStack=new Vector();
                        host.refreshImage();
                        System.out.println("Temp image deleted: "+tempFile.delete());
                        dispose();
                    }
                    else if(choice==JOptionPane.NO_OPTION)
                    {
                        undoIndex=-1;
                        redoIndex=-1;
                        undoStack=new Vector();
                        redoStack=new Vector();
                        host.refreshImage();
                        System.out.println("Temp image deleted: "+tempFile.delete());
                        dispose();
                    }
                }
            });
        // ToolPanel gets both the canvas and this dialog, and sits in the middle cell of a
        // three-column row beneath the colour label.
        toolPanel = new ToolPanel(canvas, this);
        colorLabel.setHorizontalAlignment(JLabel.CENTER);
        JPanel p = new JPanel();
        // One column with as many rows as components, so every button in the west panel gets the
        // same height.
        p.setLayout(new GridLayout(0, 1));
        p.add(cropButton);
        p.add(brightnessButton);
        p.add(contrastButton);
        p.add(rotateCounterclockwiseButton);
        p.add(rotateClockwiseButton);
        p.add(lineButton);
        p.add(arrowButton);
        p.add(rectangleButton);
        p.add(circleButton);
        p.add(textButton);
        p.add(undoButton);
        p.add(redoButton);
        p.add(colorLabel);
        JPanel box = new JPanel();
        box.setLayout(new GridLayout(1, 3));
        box.add(new JPanel());
        box.add(toolPanel);
        box.add(new JPanel());
        p.add(box);
        add(p, BorderLayout.WEST);
        p = new JPanel();
        p.add(saveExitButton);
        p.add(exitButton);
        add(p, BorderLayout.SOUTH);
        cropButton.addActionListener(this);
        brightnessButton.addActionListener(this);
        contrastButton.addActionListener(this);
        rotateCounterclockwiseButton.addActionListener(this);
        rotateClockwiseButton.addActionListener(this);
        textButton.addActionListener(this);
        lineButton.addActionListener(this);
        rectangleButton.addActionListener(this);
        circleButton.addActionListener(this);
        arrowButton.addActionListener(this);
        undoButton.addActionListener(this);
        redoButton.addActionListener(this);
        saveButton.addActionListener(this);
        saveExitButton.addActionListener(this);
        exitButton.addActionListener(this);
        scrollPane = new JScrollPane(canvas,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        add(scrollPane, BorderLayout.CENTER);
        eastPanel = new JPanel();
        add(eastPanel, BorderLayout.EAST);
        topPanel = new JPanel();
        statusLabel = new JLabel("Click on a button to perform an operation");
        topPanel.add(statusLabel, BorderLayout.CENTER);
        add(topPanel, BorderLayout.NORTH);
        // Nothing to undo or redo yet, since the history holds only the original image.
        undoButton.setEnabled(false);
        redoButton.setEnabled(false);
        // doClick runs actionPerformed for the arrow button, making the arrow the starting tool;
        // it has to come last because that branch writes to statusLabel and canvas, both created
        // above.
        arrowButton.setSelected(true);
        arrowButton.doClick();
    }

    /**
     * Branches on which button fired: the brightness and contrast branches build a slider panel in
     * eastPanel and lock the editing buttons until OK or Cancel, while the others act at once or
     * just set canvas.tool for the next mouse clicks.
     */
    public void actionPerformed(ActionEvent e)
    {
        Object source = e.getSource();
        if(source== brightnessButton)// When the "Brightness" button is pressed
        {
            // The editing buttons are disabled so that no other edit or undo changes pixels while
            // adjustedPixels holds an uncommitted preview.
            cropButton.setEnabled(false);
            brightnessButton.setEnabled(false);
            contrastButton.setEnabled(false);
            lineButton.setEnabled(false);
            arrowButton.setEnabled(false);
            rectangleButton.setEnabled(false);
            circleButton.setEnabled(false);
            textButton.setEnabled(false);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
            // Tool code 0 matches none of the codes 1 to 5 that the drawing and crop branches
            // below assign.
            canvas.tool=0;
            statusLabel.setText("Drag the slider on the right to adjust brightness (Release mouse button to see preview)");
            // Range -100 to 100 starting at 0, which means no change; with snapping on, the value
            // moves in steps of the minor spacing, 5.
            slider = new JSlider(JSlider.VERTICAL, -100, 100, 0);
            slider.setMajorTickSpacing(50);
            slider.setMinorTickSpacing(5);
            slider.setPaintTicks(true);
            slider.setPaintLabels(true);
            slider.setSnapToTicks(true);
            slider.setPaintTrack(false);
            eastPanel.setLayout(new BorderLayout());
            eastPanel.add(slider, BorderLayout.CENTER);
            
            slider.addChangeListener(new ChangeListener()
                {
                    // Listen to the slider
                    public void stateChanged(ChangeEvent e)
                    {
                        JSlider slider = (JSlider)e.getSource(); // Backpointer to the slider
                        // A preview is computed only once the drag ends, because each one walks
                        // every pixel and builds a new image.
                        if(!slider.getValueIsAdjusting())  // Only when we are done sliding
                        {
                            // The slider value is added directly to each colour channel.
                            applyBrightness(slider.getValue());
                        }
                    }
                });
            JPanel p = new JPanel();
            p.setLayout(new GridLayout(0, 1));
            JPanel box = new JPanel();
            box.add(okButton);
            p.add(box);
            box = new JPanel();
            box.add(cancelButton);
            p.add(box);
            eastPanel.add(p, BorderLayout.SOUTH);
            adjusting = true;
            okButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        if(adjusting)
                        {
                            adjusting = false;
                            // Makes the previewed adjustedPixels the committed image and pushes it
                            // onto the undo history.
                            commitEdit();
                            // p and slider are the components this branch added, so removing them
                            // leaves eastPanel empty again.
                            eastPanel.remove(p);
                            eastPanel.remove(slider);
                            statusLabel.setText("Click on a button to perform an operation");
                            cropButton.setEnabled(true);
                            brightnessButton.setEnabled(true);
                            contrastButton.setEnabled(true);
                            lineButton.setEnabled(true);
                            arrowButton.setEnabled(true);
                            rectangleButton.setEnabled(true);
                            circleButton.setEnabled(true);
                            textButton.setEnabled(true);
                            repaint();
                        }
                    }
                });
            cancelButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        if(adjusting)
                        {
                            adjusting = false;
                            // Discards the preview by rebuilding canvas.icon from the untouched
                            // pixels array; updateCanvas also re-enables undo and redo where the
                            // history allows.
                            updateCanvas();
                            eastPanel.remove(p);
                            eastPanel.remove(slider);
                            statusLabel.setText("Click on a button to perform an operation");
                            cropButton.setEnabled(true);
                            brightnessButton.setEnabled(true);
                            contrastButton.setEnabled(true);
                            lineButton.setEnabled(true);
                            arrowButton.setEnabled(true);
                            rectangleButton.setEnabled(true);
                            circleButton.setEnabled(true);
                            textButton.setEnabled(true);
                            repaint();
                        }
                    }
                });
        }
        else if(source==contrastButton)
        {
            cropButton.setEnabled(false);
            brightnessButton.setEnabled(false);
            contrastButton.setEnabled(false);
            lineButton.setEnabled(false);
            arrowButton.setEnabled(false);
            rectangleButton.setEnabled(false);
            circleButton.setEnabled(false);
            textButton.setEnabled(false);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
            canvas.tool=0;
            statusLabel.setText("Drag the slider on the right to adjust contrast (Release mouse button to see preview)");
            // The slider value is an index into contrastFactors, 0 to 26, starting at 10, whose
            // factor is 1.0.
            slider = new JSlider(JSlider.VERTICAL, 0, contrastFactors.length-1, 10);
            slider.setMajorTickSpacing(5);
            slider.setMinorTickSpacing(1);
            slider.setPaintTicks(true);
            slider.setSnapToTicks(true);
            slider.setPaintTrack(false);
            eastPanel.setLayout(new BorderLayout());
            eastPanel.add(slider, BorderLayout.CENTER);
            adjusting = true;
            slider.addChangeListener(new ChangeListener()
                {
                    public void stateChanged(ChangeEvent e)
                    {
                        JSlider slider = (JSlider)e.getSource();
                        if(!slider.getValueIsAdjusting())
                        {
                            // Example: value 15 gives factor 2.0, doubling every channel before
                            // clamping.
                            float factor = contrastFactors[slider.getValue()];
                            applyContrast(factor);
                        }
                    }
                });
            JPanel p = new JPanel();
            p.setLayout(new GridLayout(0, 1));
            JPanel box = new JPanel();
            box.add(okButton);
            p.add(box);
            box = new JPanel();
            box.add(cancelButton);
            p.add(box);
            eastPanel.add(p, BorderLayout.SOUTH);
            okButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        if(adjusting)
                        {
                            adjusting = false;
                            commitEdit();
                            eastPanel.remove(p);
                            eastPanel.remove(slider);
                            statusLabel.setText("Click on a button to perform an operation");
                            cropButton.setEnabled(true);
                            brightnessButton.setEnabled(true);
                            contrastButton.setEnabled(true);
                            lineButton.setEnabled(true);
                            arrowButton.setEnabled(true);
                            rectangleButton.setEnabled(true);
                            circleButton.setEnabled(true);
                            textButton.setEnabled(true);
                            repaint();
                        }
                    }
                });
            cancelButton.addActionListener(new ActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        if(adjusting)
                        {
                            adjusting = false;
                            updateCanvas();
                            eastPanel.remove(p);
                            eastPanel.remove(slider);
                            statusLabel.setText("Click on a button to perform an operation");
                            cropButton.setEnabled(true);
                            brightnessButton.setEnabled(true);
                            contrastButton.setEnabled(true);
                            lineButton.setEnabled(true);
                            arrowButton.setEnabled(true);
                            rectangleButton.setEnabled(true);
                            circleButton.setEnabled(true);
                            textButton.setEnabled(true);
                            repaint();
                        }
                    }
                });
        }
        else if(source==saveButton)
        {
            // Saving makes the current canvas image the new base: history is reset to that single
            // entry at index 0, so undo cannot go back past the saved state.
            canvas.saveImage(tempFile);
            undoIndex=0;
            redoIndex=-1;
            undoStack=new Vector();
            redoStack=new Vector();
            undoStack.insertElementAt(canvas.icon,undoIndex);
            undoButton.setEnabled(false);
            redoButton.setEnabled(false);
            PhotoSlot.editPending=false;
            host.refreshImage();
        }
        else if(source==saveExitButton)
        {
            // Same save as above, then stops the canvas and closes; the history is emptied rather
            // than reseeded because the dialog is going away.
            canvas.saveImage(tempFile);
            undoIndex=-1;
            redoIndex=-1;
            undoStack=new Vector();
            redoStack=new Vector();
            host.refreshImage();
            canvas.stop();
            PhotoSlot.editPending=false;
            dispose();
        }
        else if(source==exitButton)
        {
            // Only Yes closes the editor; No, Cancel and dismissing the box all leave it open.
            int choice=JOptionPane.showConfirmDialog(null,"Are you sure you want to exit without saving?\nEditing (if any) done on the image will be lost");
            if(choice==JOptionPane.YES_OPTION)
            {
                undoIndex=-1;
                redoIndex=-1;
                undoStack=new Vector();
                redoStack=new Vector();
                canvas.stop();
                PhotoSlot.editPending=false;
                dispose();
            }
        }
        else if(source==undoButton)
        {
            undo();
        }
        else if(source==redoButton)
        {
            redo();
        }
        else if(source==rotateCounterclockwiseButton)
        {
            canvas.rotateImage(-90.0);
        }
        else if(source==rotateClockwiseButton)
        {
            canvas.rotateImage(90.0);
        }
        else if(source== lineButton)
        {
            statusLabel.setText("Click and move mouse to draw line. Click again to end drawing");
            // Tool codes set on the canvas are 1 line, 2 arrow, 3 rectangle, 4 circle and 5 crop,
            // and started is cleared each time a tool is chosen.
            canvas.tool=1;
            canvas.started = false;
        }
        else if(source== arrowButton)
        {
            statusLabel.setText("Click and move mouse to draw arrow. Click again to end drawing");
            canvas.tool=2;
            canvas.started = false;
        }
        else if(source== rectangleButton)
        {
            statusLabel.setText("Click and move mouse to draw rectangle. Click again to end drawing");
            canvas.tool=3;
            canvas.started = false;
        }
        else if(source== circleButton)
        {
            statusLabel.setText("Click mouse to fix center then move mouse to draw circle. Click again to end drawing");
            canvas.tool=4;
            canvas.started = false;
        }
        else if(source== cropButton)
        {
            statusLabel.setText("Click and move mouse to mark area. Click again to crop");
            canvas.tool=5;
            canvas.started = false;
        }
        else if(source== textButton)
        {
            statusLabel.setText("Move mouse to position text in the desired area. Click to place text");
            // The modal dialog blocks here until it is closed; it is handed the canvas rather than
            // this dialog.
            TextStyleDialog dialog = new TextStyleDialog(canvas);
            dialog.setModal(true);
            dialog.setVisible(true);
        }
        else
        {
            // Reached only for a source not matched above; every button registered with this
            // listener has its own branch.
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred...Could not process request", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    //Adjust the image brightness
    void applyBrightness(int b)
    {
        // Recomputes every pixel from the committed array, so previews do not add up: moving to 50
        // then to 20 gives +20, not +70. Example: b = 50 turns a red of 230 into 280, clamped to
        // 255.
        for(int i = 0; i < width*height; i++)
        {
            // Packed as alpha, red, green, blue from high byte to low; the alpha byte is not read,
            // and every output pixel is made opaque.
            int pix = pixels[i]; // Get the RGB pixel
             // Extract the RGB components
            int red   = clamp(((pix>> 16) & 0xff) + b);
            int green = clamp(((pix>> 8) & 0xff) + b);
            int blue  = clamp(((pix) & 0xff) + b);
             // Store the adjusted pixel
            adjustedPixels[i] = 0xff000000 | (red << 16) | (green << 8) | blue;
        }
        // Only canvas.icon changes, so the preview is shown while pixels and the undo history stay
        // as they were until commitEdit.
        Image img = createImage(new MemoryImageSource(width, height,adjustedPixels, 0, width));
        ImageIcon icon = new ImageIcon(img);
        canvas.icon=icon;
    }

    //Adjust the image contrast
    void applyContrast(double c)
    {
        // Scales each channel by c about zero, so c below 1 darkens and c above 1 brightens; e.g.
        // c = 1.4 maps 100 to 140 and 200 to 280, which is clamped to 255.
        for(int i = 0; i < width*height; i++)
        {
            int pix = pixels[i]; // Get the RGB pixel
             // Extract the RGB components
            int red   = clamp((int)(c*((pix>> 16) & 0xff)));
            // The int cast truncates, e.g. 0.3 * 255 = 76.5 becomes 76.
            int green = clamp((int)(c*((pix>> 8) & 0xff)));
            int blue  = clamp((int)(c*((pix) & 0xff)));
             // Store the adjusted pixel
            adjustedPixels[i] = 0xff000000 | (red << 16) | (green << 8) | blue;
        }
        // As with brightness, only the canvas icon is replaced and nothing is committed.
        Image img = createImage(new MemoryImageSource(width, height,adjustedPixels, 0, width));
        ImageIcon icon = new ImageIcon(img);
        canvas.icon=icon;
    }

    // Method to ensure that red,green,blue components of an RGB pixel
    // are not less than 0 or greater than 255
    int clamp(int v)
    {
        if(v < 0) return 0;
        if(v > 255) return 255;
        return v;
    }

    // Commit the edit to the original pixels by actually changing pixels[]
    void commitEdit()
    {
        for(int i = 0; i < width*height; i++)
        {
            pixels[i] = adjustedPixels[i];
        }
        // Recreate the image
        Image img = createImage(new MemoryImageSource(width, height,
            pixels, 0, width));
         // Create a buffered RGB image
        BufferedImage bi = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
         // Draw the image on to the buffered image
        Graphics2D bGr = bi.createGraphics();
        // Drawing into a TYPE_INT_RGB BufferedImage renders the MemoryImageSource image and drops
        // alpha, so the icon built from bi.getSource() does not share the pixels array that later
        // edits overwrite.
        bGr.drawImage(img, 0, 0, null);
        bGr.dispose();
        // Create a new image icon from the buffered image
        img = Toolkit.getDefaultToolkit().createImage(bi.getSource());
        ImageIcon icon=new ImageIcon(img);
        canvas.icon=icon;
        // Inserts at the next index, which is the end of undoStack, and clears redo because a new
        // edit ends the old redo branch.
        undoIndex++;
        undoStack.insertElementAt(icon,undoIndex);
        redoIndex=-1;
        redoStack=new Vector();
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    /**
     * Records an icon produced elsewhere as the next history entry, grabbing its pixels into the
     * existing pixels array at the current width and height, so the caller must set those to the
     * icon's size first, as rotateIcon does; canvas.icon is not set here.
     */
    void pushIcon(ImageIcon i)
    {
        Image image = i.getImage();
         // Grab the pixels from the image
        PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height,pixels, 0, width);
        try
        {
            pg.grabPixels();
        }
        catch(Exception eex)
        {
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        undoIndex++;
        undoStack.insertElementAt(i,undoIndex);
        redoIndex=-1;
        redoStack=new Vector();
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    /**
     * A quarter turn swaps width and height but keeps their product, so the pixel arrays can be
     * reused; e.g. 800 by 600 becomes 600 by 800, still 480000 pixels.
     */
    void rotateIcon(ImageIcon i)
    {
        int nwidth=height;
        height=width;
        width=nwidth;
        pushIcon(i);
    }

    /**
     * The two corner points may come in any order; the grab starts at the smaller x and the
     * smaller y. Example: start (50, 20) and end (10, 80) give width 40, height 60 and, through
     * the second branch, origin (10, 20).
     */
    void cropImage(ImageIcon i,int sx,int sy,int ex,int ey)
    {
        // A crop with no width or no height leaves the image as it is.
        if (sx == ex || sy == ey)
            return;
        Image image = i.getImage();
        width=Math.abs(sx-ex);
        height=Math.abs(sy-ey);
        // Both arrays are reallocated because cropping changes the pixel count.
        pixels=new int[width*height];
        adjustedPixels=new int[width*height];
        PixelGrabber pg;
        if(sx<ex&&sy<ey)
            pg = new PixelGrabber(image, sx, sy, width, height,pixels, 0, width);
        else if(sx>ex&&sy<ey)
            pg = new PixelGrabber(image, ex, sy, width, height,pixels, 0, width);
        else if(sx<ex&&sy>ey)
            pg = new PixelGrabber(image, sx, ey, width, height,pixels, 0, width);
        else
            pg = new PixelGrabber(image, ex, ey, width, height,pixels, 0, width);
        try
        {
            pg.grabPixels();
        }
        catch(Exception eex)
        {
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not open image for editing", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        // As in commitEdit, the crop is copied into a BufferedImage so the history icon does not
        // share the pixels array.
        Image img = createImage(new MemoryImageSource(width, height,pixels, 0, width));
         // Create a buffered RGB image
        BufferedImage bi = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
         // Draw the image on to the buffered image
        Graphics2D bGr = bi.createGraphics();
        bGr.drawImage(img, 0, 0, null);
        bGr.dispose();
        // Create a new image icon from the buffered image
        img = Toolkit.getDefaultToolkit().createImage(bi.getSource());
        ImageIcon icon=new ImageIcon(img);
        canvas.icon=icon;
        undoIndex++;
        undoStack.insertElementAt(icon,undoIndex);
        redoIndex=-1;
        redoStack=new Vector();
        undoButton.setEnabled(true);
        redoButton.setEnabled(false);
    }

    /**
     * Shows the committed pixels again without touching the history.
     */
    void updateCanvas()
    {
        Image img = createImage(new MemoryImageSource(width, height,
            pixels, 0, width));
         // Create a buffered RGB image
        BufferedImage bi = new BufferedImage(width, height,BufferedImage.TYPE_INT_RGB);
         // Draw the image on to the buffered image
        Graphics2D bGr = bi.createGraphics();
        bGr.drawImage(img, 0, 0, null);
        bGr.dispose();
        // Create a new image icon from the buffered image
        img = Toolkit.getDefaultToolkit().createImage(bi.getSource());
        ImageIcon icon=new ImageIcon(img);
        canvas.icon=icon;
        // Restores the undo and redo buttons that the slider branches disabled: undo only when
        // there is an entry above the original, and redo only when redoStack has an entry.
        if(undoIndex>0)
            undoButton.setEnabled(true);
        if(redoIndex>=0)
            redoButton.setEnabled(true);
    }

    /**
     * Moves the top history entry to the redo stack and shows the one beneath it; e.g. with
     * undoIndex 2 the newest icon goes to redo and index 1 becomes current. It needs undoIndex of
     * at least 1, which the button keeps by being disabled once index 0 is reached.
     */
    void undo()
    {
        ImageIcon i=(ImageIcon)(undoStack.elementAt(undoIndex));
        undoStack.removeElementAt(undoIndex);
        redoIndex++;
        redoStack.insertElementAt(i,redoIndex);
        undoIndex--;
        if(undoIndex==0)
            undoButton.setEnabled(false);
        i=(ImageIcon)(undoStack.elementAt(undoIndex));
        Image image=i.getImage();
        canvas.icon=i;
        // The previous entry may have a different size after a crop or rotation, so dimensions and
        // both arrays are rebuilt from the icon before its pixels are grabbed.
        width = i.getIconWidth();// Get the width of the image
        height = i.getIconHeight();// and the height
        pixels = new int[width * height]; // Image pixels are stored here
        adjustedPixels = new int[width * height]; // Adjusted pixels are stored here
        // Grab the pixels from the image
        PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height,pixels, 0, width);
        try
        {
            pg.grabPixels();
        }
        catch(Exception eex)
        {
            JOptionPane.showMessageDialog(null,"Sorry! An unknown arror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        redoButton.setEnabled(true);
    }

    /**
     * Reverse of undo: the newest redo entry becomes the top of the undo stack and is shown, with
     * width, height and arrays rebuilt from it. It needs redoIndex of at least 0, and the redo
     * button is disabled once the index drops below that.
     */
    void redo()
    {
        ImageIcon i=(ImageIcon)(redoStack.elementAt(redoIndex));
        redoStack.removeElementAt(redoIndex);
        undoIndex++;
        undoStack.insertElementAt(i,undoIndex);
        redoIndex--;
        if(redoIndex<0)
            redoButton.setEnabled(false);
        Image image=i.getImage();
        canvas.icon=i;
        width = i.getIconWidth();// Get the width of the image
        height = i.getIconHeight();// and the height
        pixels = new int[width * height]; // Image pixels are stored here
        adjustedPixels = new int[width * height]; // Adjusted pixels are stored here
        // Grab the pixels from the image
        PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height,pixels, 0, width);
        try
        {
            pg.grabPixels();
        }
        catch(Exception eex)
        {
            JOptionPane.showMessageDialog(null,"Sorry! An unknown arror occurred...", "Unknown Error", JOptionPane.ERROR_MESSAGE);
        }
        undoButton.setEnabled(true);
    }

    /**
     * Copies the file in 4096-byte chunks, truncating any existing output file; read returns -1 at
     * end of file, which ends the loop. Any exception is printed rather than passed on, so the
     * caller goes on to read whatever tempFile then holds.
     */
    void copyFile(File fi,File fo)
    {
        try
        {
            BufferedInputStream fis= new BufferedInputStream(new FileInputStream(fi));
            BufferedOutputStream fos= new BufferedOutputStream(new FileOutputStream(fo));
            byte[] buffer = new byte[4096];
            int len;
            for(len = fis.read(buffer); len >= 0; len = fis.read(buffer))
                fos.write(buffer, 0, len);
            fis.close();
            fos.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
