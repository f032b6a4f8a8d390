/*
 * Shows a photo in a label and lets the user draw lines, arrows, rectangles, circles and text on
 * it, mark a crop area, rotate it and save it as a JPEG. The tool field selects the shape: a first
 * left click over the image fixes the start point, mouse moves preview the shape straight onto the
 * label's screen graphics, and a second left click previews it once more and commits it. Each
 * commit paints onto a fresh RGB copy of the current icon, replaces icon and hands the new icon to
 * the dialog's pushIcon. A background thread started in the constructor keeps putting icon back on
 * the label and redrawing any pending preview until stop() is called.
 */
package obnolin;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

class ImageEditPanel extends JPanel
    implements Runnable, MouseListener, MouseMotionListener {

       /**
        * Started in the constructor; runs the refresh loop in run() until stopped becomes true.
        */
       Thread thread;
       /**
        * Receives committed icons through pushIcon, crop corners through cropImage and rotated
        * icons through rotateIcon, and carries the cursor and the status label.
        */
       ImageEditDialog controller;
       /**
        * The current image; every commit and rotation replaces it with a new ImageIcon, and the
        * refresh loop puts that one back on the label.
        */
       ImageIcon icon;
 /**
  * Volatile so the loop on the background thread sees the write that stop() makes from another
  * thread.
  */
 public volatile boolean stopped;
       /**
        * 0 draws nothing; 1 line, 2 arrow, 3 rectangle, 4 circle, 5 dashed crop selection, 6 text.
        * This class itself only ever resets it to 0.
        */
       int tool;
       Color drawColor;
       Color textColor;
       /**
        * Used only by the text tool; this class never assigns font or text after construction.
        */
       Font font;
       String text;
       /**
        * Start comes from the first left click, end from the second click or the latest mouse
        * move, both in the label's coordinates.
        */
       int startX;
       int startY;
       int endX;
       int endY;
       JLabel label;
       Cursor defaultCursor;
       Cursor crosshairCursor;
       /**
        * True between the first and second left click; while it holds, mouse moves and the refresh
        * loop draw a preview.
        */
       boolean started;
       /**
        * Set by mouseEntered and cleared by mouseExited; left clicks while it is false are
        * ignored.
        */
       boolean overImage;
       final BasicStroke dashedStroke;
       final BasicStroke lineStroke;

       ImageEditPanel(ImageIcon imageIcon, ImageEditDialog dialog)
    {
        icon = null;
        stopped = false;
        tool = 0;
        drawColor = MainFrame.companyInfo.getPhotoEditingColor();
        textColor = Color.RED;
        font = null;
        text = "";
        defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);
        crosshairCursor = new Cursor(Cursor.CROSSHAIR_CURSOR);
        started = false;
        overImage = false;
        // Dashed one-pixel outline: 8 px on, 8 px off; used only to preview the crop selection.
        dashedStroke = new BasicStroke(1.0F, BasicStroke.CAP_SQUARE, BasicStroke.JOIN_BEVEL, 10F, new float[] {
            8F, 8F
        }, 0.0F);
        // lineStroke is final, so the thickness read here stays fixed for the panel's lifetime.
        lineStroke = new BasicStroke(MainFrame.companyInfo.getLineThickness());
        icon = imageIcon;
        controller = dialog;
        label = new JLabel(imageIcon);
        add(label);
        thread = new Thread(this);
        thread.start();
        // Listeners go on the label rather than the panel, so event coordinates are relative to
        // the image label.
        label.addMouseListener(this);
        label.addMouseMotionListener(this);
    }

    // Every 100 ms refreshes the icon and redraws the shape being drawn, until stopped.
    public void run()
    {
        while(!stopped)  {
        // Swing components must be changed on the event dispatch thread, so each tick posts its
        // work there rather than touching label from this thread.
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
                // Setting the icon makes the label repaint the image, wiping any preview drawn on
                // its graphics, so the preview is drawn again right after.
                label.setIcon(icon);
                if(started) {
                    if(tool == 1)
                        previewLine();
                    if(tool == 2)
                        previewArrow();
                    else
                    if(tool == 3)
                        previewRect();
                    else
                    if(tool == 4)
                        previewCircle();
                    else
                    if(tool == 5)
                        previewDashedRect();
                    else
                    if(tool == 6)
                        previewText();
                }
            }

        }
);
        // Any exception from sleep, an interrupt included, is only printed; the loop keeps going
        // until stopped is set.
        try  {
            Thread.sleep(100L);
        }
        catch(Exception exception)  {
            exception.printStackTrace();
        }
        }
    }

    /**
     * The loop ends after its current sleep and one more check; the thread is not joined.
     */
    void stop()
    {
        stopped = true;
    }

    /**
     * writeJpeg reports an IOException with its own dialog; any other exception thrown there
     * reaches this catch and its generic dialog instead.
     */
    void saveImage(File file)
    {
     try {
            System.out.println("Save Image: " + file.getCanonicalFile() + ", locked status: " + file.canWrite());
            Image image = icon.getImage();
            System.out.println("Saving to: " + file.getCanonicalFile());
            // writeJpeg copies the image into its own RGB buffer, so any transparency is
            // flattened onto black.
            writeJpeg(image, file);
        }
        catch(Exception exception)  {
            exception.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not save image", "Error Saving Image", JOptionPane.ERROR_MESSAGE);
        }
    }

    public void writeJpeg(Image image, File output)
    {
        try  {
            // The buffer takes its size from icon; saveImage passes icon's own image, so the two
            // match.
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);

            Graphics2D g2d = bufferedImage.createGraphics();
            g2d.drawImage(image, 0, 0, null);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

            ImageWriter writer = null;
            // The first JPEG writer that ImageIO lists is used.
            Iterator iterator = ImageIO.getImageWritersByFormatName("jpeg");
            if(iterator.hasNext())    {
                writer = (ImageWriter)iterator.next();
            }
            ImageWriteParam param = writer.getDefaultWriteParam();
            // MODE_EXPLICIT lets the quality set in writeImage take effect.
            param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
            IIOImage iioImage = new IIOImage(bufferedImage, null, null);
            // A quality of 1.0 asks the writer for its highest quality and least compression.
            writeImage(writer, param, iioImage, output, 1.0F);
        }
        catch(IOException e) {
            JOptionPane.showMessageDialog(this, "The image could not be saved: " + e.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Sets the quality on the caller's param before writing, writes the image with no stream
     * metadata, then flushes and closes the stream.
     */
    public static void writeImage(ImageWriter writer, ImageWriteParam param, IIOImage image, File output, float quality)
        throws IOException
    {
        
        ImageOutputStream stream = ImageIO.createImageOutputStream(output);
        
        param.setCompressionQuality(quality);
        writer.setOutput(stream);
        writer.write(null, image, param);
        stream.flush();
        stream.close();
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    /**
     * The cursor is set on the whole dialog, so leaving the label puts the default cursor back for
     * all of it.
     */
    public void mouseExited(MouseEvent e)
    {
        overImage = false;
        controller.setCursor(defaultCursor);
    }

    public void mouseEntered(MouseEvent e)
    {
        overImage = true;
        // Only tools 1 to 6 get the crosshair; with tool 0 the cursor stays as it was.
        if(tool == 1 || tool == 2 || tool == 3 || tool == 4 || tool == 6 || tool == 5)
            controller.setCursor(crosshairCursor);
    }

    public void mouseClicked(MouseEvent e)
    {
        // A left click either starts a shape or finishes it; any other button cancels the tool.
        if(e.getButton() == MouseEvent.BUTTON1) {
            if(!started && overImage)   {
                startX = e.getX();
                startY = e.getY();
                started = true;
            } else if(started && overImage)  {
                endX = e.getX();
                endY = e.getY();
                // started is cleared first so the refresh loop stops redrawing the preview, then
                // one last preview is drawn and the shape committed.
                started = false;
                repaint();
                if(tool == 1)  {
                    previewLine();
                    commitLine();
                }
                if(tool == 2)   {
                    previewArrow();
                    commitArrow();
                } else if(tool == 3) {
                    previewRect();
                    commitRect();
                } else if(tool == 4)   {
                    previewCircle();
                    commitCircle();
                } else if(tool == 5)   {
                    previewDashedRect();
                    commitSelection();
                } else
                if(tool == 6)         {
                    previewText();
                    commitText();
                    controller.statusLabel.setText("Click on a button to perform an operation");
                }
            }
        } else  {
            // tool becomes 0 so nothing more is previewed, while started keeps its value.
            repaint();
            controller.statusLabel.setText("Click on a button to perform an operation");
            tool = 0;
        }
    }

    public void mouseDragged(MouseEvent e)
    {
    }

    /**
     * The end point tracks the pointer even when no shape is started; repaint is only scheduled,
     * so it may erase this preview later, and the refresh loop draws it again.
     */
    public void mouseMoved(MouseEvent e)
    {
        endX = e.getX();
        endY = e.getY();
        repaint();
        if(started) {
            if(tool == 1)
                previewLine();
            if(tool == 2)
                previewArrow();
            else
            if(tool == 3)
                previewRect();
            else
            if(tool == 4)
                previewCircle();
            else
            if(tool == 5)
                previewDashedRect();
            else
            if(tool == 6)     {
                controller.setCursor(crosshairCursor);
                previewText();
            }
        }
    }

    void previewLine()
    {
        // Draws on the label's screen graphics, so the line is not stored in the image and
        // disappears on the next repaint.
        Graphics2D g2d = (Graphics2D)label.getGraphics();
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);
        g2d.drawLine(startX, startY, endX, endY);
        g2d.dispose();
    }

    void previewArrow()
    {
        Graphics2D g2d = (Graphics2D)label.getGraphics();
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);

        // atan2 gets dx first and dy second, so theta is measured from the +y axis; sin then gives
        // the x offset and cos the y offset.
        double theta = Math.atan2(endX - startX, endY-startY);

        g2d.drawLine(startX, startY, endX, endY);

        Polygon arrowHead = new Polygon();
        // The head is 12 px long.
        int len = 12;
        // The head sits at the start point, its wings 0.5 rad either side of the line; start (0,0)
        // and end (0,100) give theta 0 and wings at (5,10) and (-5,10), opening towards the end.
        arrowHead.addPoint(startX, startY);
        arrowHead.addPoint(startX + sinOffset(len, theta + 0.5), startY + cosOffset(len, theta + 0.5));
        arrowHead.addPoint(startX + sinOffset(len, theta - 0.5), startY + cosOffset(len, theta - 0.5));
        arrowHead.addPoint(startX, startY);
        g2d.drawPolygon(arrowHead);
        g2d.fillPolygon(arrowHead);

        g2d.dispose();
    }

    /**
     * The cast truncates towards zero, so 12 * cos(0.5), about 10.53, becomes 10.
     */
    int cosOffset(int len, double theta)
    {
        return (int)(len * Math.cos(theta));
    }

    int sinOffset(int len, double theta)
    {
        return (int)(len * Math.sin(theta));
    }

    void previewRect()
    {
        Graphics2D g2d = (Graphics2D)label.getGraphics();
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);
        // The drawRect width and height must not be negative, so the corner is taken from the
        // smaller coordinate, also in the last branch when either axis is equal.
        if(startX < endX && startY < endY)
            g2d.drawRect(startX, startY, endX - startX, endY - startY);
        else
        if(startX > endX && startY < endY)
            g2d.drawRect(endX, startY, startX - endX, endY - startY);
        else
        if(startX < endX && startY > endY)
            g2d.drawRect(startX, endY, endX - startX, startY - endY);
        else
            g2d.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));
        g2d.dispose();
    }

    void previewDashedRect()
    {
        Graphics2D g2d = (Graphics2D)label.getGraphics();
        Stroke stroke = g2d.getStroke();
        g2d.setStroke(dashedStroke);
        g2d.setColor(drawColor);
        if(startX < endX && startY < endY)
            g2d.drawRect(startX, startY, endX - startX, endY - startY);
        else
        if(startX > endX && startY < endY)
            g2d.drawRect(endX, startY, startX - endX, endY - startY);
        else
        if(startX < endX && startY > endY)
            g2d.drawRect(startX, endY, endX - startX, startY - endY);
        else
            g2d.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));

        // The original stroke is put back, and this Graphics disposed like the other previews.
        g2d.setStroke(stroke);
        g2d.dispose();
    }

    void previewCircle()
    {
        Graphics2D g2d = (Graphics2D)label.getGraphics();
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);
        // The first click is the centre and the distance to the end point the radius: start
        // (10,10) and end (13,14) give radius 5 and an oval at (5,5) sized 10 by 10.
        int radius = (int)Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
        g2d.drawOval(startX - radius, startY - radius, radius * 2, radius * 2);
        g2d.dispose();
    }

    void previewText()
    {
        Graphics graphics = label.getGraphics();
        // A null textColor is set to red for later draws, while this draw keeps the graphics'
        // current color.
        if(textColor != null)
            graphics.setColor(textColor);
        else
            textColor = Color.RED;
        graphics.setFont(font);
        graphics.drawString(text, endX, endY);
        graphics.dispose();
    }

    void commitLine()
    {
        // icon is copied into a new RGB buffer before the line is drawn, so the previous icon
        // stays unchanged for the dialog's pushIcon history.
        Image image = icon.getImage();
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bufferedImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);
        g2d.drawLine(startX, startY, endX, endY);
        g2d.dispose();
        // The buffer is turned back into a Toolkit image from its pixel source, and the new icon
        // replaces the current one for later edits and the refresh loop.
        image = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitArrow()
    {
        Image image = icon.getImage();
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bufferedImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);

        double theta = Math.atan2(endX - startX, endY-startY);

        g2d.drawLine(startX, startY, endX, endY);

        Polygon arrowHead = new Polygon();
        int len = 12;
        arrowHead.addPoint(startX, startY);
        arrowHead.addPoint(startX + sinOffset(len, theta + 0.5), startY + cosOffset(len, theta + 0.5));
        arrowHead.addPoint(startX + sinOffset(len, theta - 0.5), startY + cosOffset(len, theta - 0.5));
        arrowHead.addPoint(startX, startY);
        g2d.drawPolygon(arrowHead);
        g2d.fillPolygon(arrowHead);

        g2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitRect()
    {
        Image image = icon.getImage();
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bufferedImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);
        // Start (50,40) and end (20,60) take the second branch: drawRect(20, 40, 30, 20).
        if(startX < endX && startY < endY)
            g2d.drawRect(startX, startY, endX - startX, endY - startY);
        else
        if(startX > endX && startY < endY)
            g2d.drawRect(endX, startY, startX - endX, endY - startY);
        else
        if(startX < endX && startY > endY)
            g2d.drawRect(startX, endY, endX - startX, startY - endY);
        else
            g2d.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));
        g2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitSelection()
    {
        controller.cropImage(icon, startX, startY, endX, endY);
    }


    void commitCircle()
    {
        Image image = icon.getImage();
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bufferedImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        g2d.setColor(drawColor);
        g2d.setStroke(lineStroke);
        int radius = (int)Math.sqrt(Math.pow(startX - endX, 2) + Math.pow(startY - endY, 2));
        g2d.drawOval(startX - radius, startY - radius, radius * 2, radius * 2);
        g2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    /**
     * Draws text at the second click's position, the baseline starting at that point, using
     * textColor and font as they are at commit time.
     */
    void commitText()
    {
        Image image = icon.getImage();
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();
        BufferedImage bufferedImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bufferedImage.createGraphics();
        g2d.drawImage(image, 0, 0, null);
        g2d.setColor(textColor);
        g2d.setFont(font);
        g2d.drawString(text, endX, endY);
        g2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void resetStatus()
    {
        // Shows the same prompt that a cancel or a finished text placement shows.
        controller.statusLabel.setText("Click on a button to perform an operation");
    }

    void rotateImage(double degrees)
    {
        double radians = Math.toRadians(degrees);
        Image image = icon.getImage();
        int width = icon.getIconWidth();
        int height = icon.getIconHeight();

        // Width and height are swapped for the new buffer, so it is sized for a quarter turn.
        BufferedImage bufferedImage = new BufferedImage(height, width, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = bufferedImage.createGraphics();

        // The rotation turns the image about its own centre, and the translation moves that centre
        // to the new buffer's centre: for 400 by 300 and 90 degrees, the buffer is 300 by 400, the
        // translation is (-50,50), and centre (200,150) lands on (150,200).
        AffineTransform xform = AffineTransform.getTranslateInstance( (height-width)/2.0, (width-height)/2.0);
        xform.rotate(radians, width / 2.0, height / 2.0);
        g2d.drawImage(image, xform, null);
        g2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedImage.getSource());
        icon = new ImageIcon(image);
        // Rotations go to rotateIcon rather than pushIcon.
        controller.rotateIcon(icon);
    }

}
