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

// Referenced classes of package obnolin:
//            ImageEditDialog, AppSettings

class ImageEditPanel extends JPanel
    implements Runnable, MouseListener, MouseMotionListener {

       Thread thread;
       ImageEditDialog controller;
       ImageIcon icon;
 public volatile boolean stopped;
       int tool;
       Color drawColor;
       Color textColor;
       Font font;
       String text;
       int startX;
       int startY;
       int endX;
       int endY;
       JLabel label;
       Cursor defaultCursor;
       Cursor crosshairCursor;
       boolean started;
       boolean overImage;
       final BasicStroke dashedStroke;
       final BasicStroke lineStroke;

       ImageEditPanel(ImageIcon imageicon, ImageEditDialog imageeditdialog)
    {
        icon = null;
        stopped = false;
        tool = 0;
        drawColor = MainFrame.companyInfo.getPhotoEditingColor();
        textColor = Color.RED;
        font = null;
        text = "";
        defaultCursor = new Cursor(0);
        crosshairCursor = new Cursor(1);
        started = false;
        overImage = false;
        // Dashed one-pixel outline: 8 px on, 8 px off, with round caps and bevel joins; used only
        // to preview the crop selection.
        dashedStroke = new BasicStroke(1.0F, 2, 2, 10F, new float[] {
            8F, 8F
        }, 0.0F);
        lineStroke = new BasicStroke(MainFrame.companyInfo.getLineThickness());
        icon = imageicon;
        controller = imageeditdialog;
        label = new JLabel(imageicon);
        add(label);
        // The refresh thread starts before the mouse listeners are attached and runs until stop()
        // is called.
        thread = new Thread(this);
        thread.start();
        label.addMouseListener(this);
        label.addMouseMotionListener(this);
    }

    // Every 100 ms refreshes the icon and redraws the shape being drawn, until stopped.
    public void run()
    {
        // Each pass queues a repaint on the event thread and then sleeps 100 ms, so the preview is
        // redrawn about ten times a second until stop() sets the volatile flag.
        while(!stopped)  {
        SwingUtilities.invokeLater(new Runnable() {

            public void run()
            {
                // Resetting the icon wipes the last preview strokes, which are drawn straight on
                // the label's graphics and are never part of the image.
                label.setIcon(icon);
                if(started) {
                    // This is a plain if, not part of the chain below, so tool 1 also falls
                    // through to the later tests; none of them match 1, so only the line is drawn.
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
        try  {
            thread.sleep(100L);
        }
        catch(Exception exception)  {
            exception.printStackTrace();
        }
        }
    }

    void stop()
    {
        stopped = true;
    }

    void saveImage(File file)
    {
     try {
            System.out.println("Save Image: " + file.getCanonicalFile() + ", locked status: " + file.canWrite());
            Image image = icon.getImage();
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            // Image type 1 is TYPE_INT_RGB, so any transparency is flattened onto black.
            BufferedImage bufferedimage = new BufferedImage(width, height, 1);
            Graphics2D graphics2d = bufferedimage.createGraphics();
            graphics2d.drawImage(image, 0, 0, null);
            System.out.println("Saving to: " + file.getCanonicalFile());
            // The original image is passed on; writeJpeg copies it into its own RGB buffer.
            writeJpeg(image, file);
        }
        catch(Exception exception)  {
            exception.printStackTrace();
            JOptionPane.showMessageDialog(null, "Sorry! An unknown arror occurred. Could not save image", "Error Saving Image", 0);
        }
    }

    public void writeJpeg(Image image, File output)
    {
        try  {
            int width = icon.getIconWidth();
            int height = icon.getIconHeight();
            BufferedImage bufferedImage = new BufferedImage(width, height, 1);

            Graphics2D bGr = bufferedImage.createGraphics();
            bGr.drawImage(image, 0, 0, null);

            bGr.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);

            ImageWriter imagewriter = null;
            // Takes the first JPEG writer the platform offers.
            Iterator iterator = ImageIO.getImageWritersByFormatName("jpeg");
            if(iterator.hasNext())    {
                imagewriter = (ImageWriter)iterator.next();
            }
            ImageWriteParam imagewriteparam = imagewriter.getDefaultWriteParam();
            // Mode 2 is MODE_EXPLICIT, which lets the quality set in writeImage take effect.
            imagewriteparam.setCompressionMode(2);
            IIOImage iioimage = new IIOImage(bufferedImage, null, null);
            // Quality 1.0 is the highest JPEG quality the writer allows.
            float f = 1.0F;
            writeImage(imagewriter, imagewriteparam, iioimage, output, f);
        }
        catch(IOException ioexception) {
            JOptionPane.showMessageDialog(this, "The image could not be saved: " + ioexception.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    public static void writeImage(ImageWriter imagewriter, ImageWriteParam imagewriteparam, IIOImage iioimage, File output, float f)
        throws IOException
    {
        
        ImageOutputStream imageoutputstream = ImageIO.createImageOutputStream(output);
        
        // The quality is set on the param before writing because the writer reads it during write.
        imagewriteparam.setCompressionQuality(f);
        imagewriter.setOutput(imageoutputstream);
        imagewriter.write(null, iioimage, imagewriteparam);
        imageoutputstream.flush();
        imageoutputstream.close();
    }

    public void mousePressed(MouseEvent mouseevent)
    {
    }

    public void mouseReleased(MouseEvent mouseevent)
    {
    }

    public void mouseExited(MouseEvent mouseevent)
    {
        overImage = false;
        controller.setCursor(defaultCursor);
    }

    public void mouseEntered(MouseEvent mouseevent)
    {
        overImage = true;
        // Tool 0 means no drawing tool is active, so the cursor only becomes a crosshair while a
        // shape or text tool is chosen.
        if(tool == 1 || tool == 2 || tool == 3 || tool == 4 || tool == 6 || tool == 5)
            controller.setCursor(crosshairCursor);
    }

    public void mouseClicked(MouseEvent mouseevent)
    {
        // The first left click fixes the start point and the second fixes the end and commits; any
        // other button cancels the shape and resets the tool to 0.
        if(mouseevent.getButton() == 1) {
            if(!started && overImage)   {
                startX = mouseevent.getX();
                startY = mouseevent.getY();
                started = true;
            } else if(started && overImage)  {
                endX = mouseevent.getX();
                endY = mouseevent.getY();
                started = false;
                // The preview is drawn once more before commit so the final shape stays on screen
                // until the new icon is shown.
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
            repaint();
            controller.statusLabel.setText("Click on a button to perform an operation");
            tool = 0;
        }
    }

    public void mouseDragged(MouseEvent mouseevent)
    {
    }

    /**
     * The end point follows the mouse while a shape is started, so each move redraws the preview
     * from the start point to the cursor.
     */
    public void mouseMoved(MouseEvent mouseevent)
    {
        endX = mouseevent.getX();
        endY = mouseevent.getY();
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
        Graphics2D graphics2d = (Graphics2D)label.getGraphics();
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);
        graphics2d.drawLine(startX, startY, endX, endY);
        graphics2d.dispose();
    }

    void previewArrow()
    {
        float f = 0.25F;

        Graphics2D graphics2d = (Graphics2D)label.getGraphics();
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);

        float ax = 2.0F * f;

        // atan2 takes (dx, dy) instead of (dy, dx), so theta is measured from the +y axis; that is
        // why x uses sin and y uses cos below.
        double theta = Math.atan2(endX - startX, endY-startY);

        graphics2d.drawLine(startX, startY, endX, endY);

        Polygon mPolygon = new Polygon();
        // ax is 0.5 and truncates to 0, so the head is 12 px long; width works out to 6 and is not
        // used.
        int len = 12 + (int) ax;
        int width = 6 + (int) f;
        mPolygon.addPoint(startX, startY);
        // The head sits at the start point, and its two sides lie 0.5 rad (about 29°) on either
        // side of the shaft, pointing toward the end point.
        mPolygon.addPoint(startX + sinOffset(len, theta + 0.5), startY + cosOffset(len, theta + 0.5));
        mPolygon.addPoint(startX + sinOffset(len, theta - 0.5), startY + cosOffset(len, theta - 0.5));
        mPolygon.addPoint(startX, startY);
        graphics2d.drawPolygon(mPolygon);
        graphics2d.fillPolygon(mPolygon);

        graphics2d.dispose();
    }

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
        Graphics2D graphics2d = (Graphics2D)label.getGraphics();
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);
        graphics2d.setColor(drawColor);
        // The drawRect width and height must not be negative, so the corner is taken from the
        // smaller coordinate, also in the last branch when either axis is equal.
        if(startX < endX && startY < endY)
            graphics2d.drawRect(startX, startY, endX - startX, endY - startY);
        else
        if(startX > endX && startY < endY)
            graphics2d.drawRect(endX, startY, startX - endX, endY - startY);
        else
        if(startX < endX && startY > endY)
            graphics2d.drawRect(startX, endY, endX - startX, startY - endY);
        else
            graphics2d.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));
        graphics2d.dispose();
    }

    void previewDashedRect()
    {
        Graphics2D graphics2d = (Graphics2D)label.getGraphics();
        Stroke stroke = graphics2d.getStroke();
        graphics2d.setStroke(dashedStroke);
        graphics2d.setColor(drawColor);
        if(startX < endX && startY < endY)
            graphics2d.drawRect(startX, startY, endX - startX, endY - startY);
        else
        if(startX > endX && startY < endY)
            graphics2d.drawRect(endX, startY, startX - endX, endY - startY);
        else
        if(startX < endX && startY > endY)
            graphics2d.drawRect(startX, endY, endX - startX, startY - endY);
        else
            graphics2d.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));

        // The original stroke is put back, and this Graphics disposed like the other previews.
        graphics2d.setStroke(stroke);
        graphics2d.dispose();
    }

    void previewCircle()
    {
        Graphics2D graphics2d = (Graphics2D)label.getGraphics();
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);
        // The radius is the distance from the start point, which is the centre: a start of (0,0)
        // and end of (3,4) give a radius of 5 and a 10×10 oval at (-5,-5).
        int i = (int)Math.sqrt(Math.pow(startX - endX, 2D) + Math.pow(startY - endY, 2D));
        graphics2d.drawOval(startX - i, startY - i, i * 2, i * 2);
        graphics2d.dispose();
    }

    void previewText()
    {
        Graphics graphics = label.getGraphics();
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
        Image image = icon.getImage();
        int i = icon.getIconWidth();
        int j = icon.getIconHeight();
        BufferedImage bufferedimage = new BufferedImage(i, j, 1);
        Graphics2D graphics2d = bufferedimage.createGraphics();
        graphics2d.drawImage(image, 0, 0, null);
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);
        graphics2d.drawLine(startX, startY, endX, endY);
        graphics2d.dispose();
        // Each commit bakes the shape into a new RGB copy of the image and pushes it to the
        // controller, which gets one icon per edit.
        image = Toolkit.getDefaultToolkit().createImage(bufferedimage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitArrow()
    {
        Image image = icon.getImage();
        int i = icon.getIconWidth();
        int j = icon.getIconHeight();
        BufferedImage bufferedimage = new BufferedImage(i, j, 1);
        Graphics2D graphics2d = bufferedimage.createGraphics();
        graphics2d.drawImage(image, 0, 0, null);
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);

        float f = 0.25F;
        float ax = 2.0F * f;

        double theta = Math.atan2(endX - startX, endY-startY);

        graphics2d.drawLine(startX, startY, endX, endY);

        Polygon mPolygon = new Polygon();
        int len = 12 + (int) ax;
        int width = 6 + (int) f;
        mPolygon.addPoint(startX, startY);
        mPolygon.addPoint(startX + sinOffset(len, theta + 0.5), startY + cosOffset(len, theta + 0.5));
        mPolygon.addPoint(startX + sinOffset(len, theta - 0.5), startY + cosOffset(len, theta - 0.5));
        mPolygon.addPoint(startX, startY);
        graphics2d.drawPolygon(mPolygon);
        graphics2d.fillPolygon(mPolygon);

        graphics2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedimage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitRect()
    {
        Image image = icon.getImage();
        int i = icon.getIconWidth();
        int j = icon.getIconHeight();
        BufferedImage bufferedimage = new BufferedImage(i, j, 1);
        Graphics2D graphics2d = bufferedimage.createGraphics();
        graphics2d.drawImage(image, 0, 0, null);
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);
        if(startX < endX && startY < endY)
            graphics2d.drawRect(startX, startY, endX - startX, endY - startY);
        else
        if(startX > endX && startY < endY)
            graphics2d.drawRect(endX, startY, startX - endX, endY - startY);
        else
        if(startX < endX && startY > endY)
            graphics2d.drawRect(startX, endY, endX - startX, startY - endY);
        else
            graphics2d.drawRect(Math.min(startX, endX), Math.min(startY, endY), Math.abs(startX - endX), Math.abs(startY - endY));
        graphics2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedimage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitSelection()
    {
        // Cropping is left to the controller, which gets the raw start and end points that may be
        // in any order.
        controller.cropImage(icon, startX, startY, endX, endY);
    }


    void commitCircle()
    {
        Image image = icon.getImage();
        int i = icon.getIconWidth();
        int j = icon.getIconHeight();
        BufferedImage bufferedimage = new BufferedImage(i, j, 1);
        Graphics2D graphics2d = bufferedimage.createGraphics();
        graphics2d.drawImage(image, 0, 0, null);
        graphics2d.setColor(drawColor);
        graphics2d.setStroke(lineStroke);
        int k = (int)Math.sqrt(Math.pow(startX - endX, 2D) + Math.pow(startY - endY, 2D));
        graphics2d.drawOval(startX - k, startY - k, k * 2, k * 2);
        graphics2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedimage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void commitText()
    {
        Image image = icon.getImage();
        int i = icon.getIconWidth();
        int j = icon.getIconHeight();
        BufferedImage bufferedimage = new BufferedImage(i, j, 1);
        Graphics2D graphics2d = bufferedimage.createGraphics();
        graphics2d.drawImage(image, 0, 0, null);
        graphics2d.setColor(textColor);
        graphics2d.setFont(font);
        graphics2d.drawString(text, endX, endY);
        graphics2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedimage.getSource());
        icon = new ImageIcon(image);
        controller.pushIcon(icon);
    }

    void resetStatus()
    {
        controller.statusLabel.setText("Click on a button to perform an operation");
    }

    void rotateImage(double d)
    {
        double d1 = Math.toRadians(d);
        Image image = icon.getImage();
        int i = icon.getIconWidth();
        int j = icon.getIconHeight();

        // Width and height are swapped, so this assumes a quarter-turn, such as 90 or -90 degrees.
        BufferedImage bufferedimage = new BufferedImage(j, i, 1);
        Graphics2D g2d = bufferedimage.createGraphics();

        // The translation by ((h-w)/2, (w-h)/2) moves the centre of the old image to the centre of
        // the swapped canvas after rotating about that centre. For 400×300 the shift is (-50, 50).
        AffineTransform xform = AffineTransform.getTranslateInstance( (j-i)/2.0, (i-j)/2.0);
        xform.rotate(d1, i / 2.0, j / 2.0);
        g2d.drawImage(image, xform, null);
        g2d.dispose();
        image = Toolkit.getDefaultToolkit().createImage(bufferedimage.getSource());
        icon = new ImageIcon(image);
        controller.rotateIcon(icon);
    }

}
