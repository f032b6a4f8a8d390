package obnolin;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class AboutPanel
    extends JPanel {

  /**
   * Created in layoutComponents rather than at declaration, so these stay null until the
   * constructor has run it.
   */
  private JLabel titleLabel;
  private JLabel copyrightLabel;
  private JLabel websiteLabel;
  private JLabel creditsLabel;

  public AboutPanel() {
    layoutComponents();

  }

  private void layoutComponents() {
    titleLabel = new JLabel();
    copyrightLabel = new JLabel();
    websiteLabel = new JLabel();
    creditsLabel = new JLabel();


    // Equal maximum, minimum and preferred sizes pin the panel at 500 by 500 in any layout that
    // honors them.
    this.setMaximumSize(new java.awt.Dimension(500, 500));
    this.setMinimumSize(new java.awt.Dimension(500, 500));
    this.setPreferredSize(new java.awt.Dimension(500, 500));
    // A vertical BoxLayout stacks children in add order and never stretches a label past its
    // maximum size. The three 14-pixel rows and the 200-pixel credits block therefore fill 242 of
    // the 500 pixels.
    this.setLayout(new javax.swing.BoxLayout(this, javax.swing.BoxLayout.Y_AXIS));

    titleLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    // HTML markup lets the center tag center the text inside the label.
    titleLabel.setText(
        "<html><body><center>Casa Survey v2.6.0.4</center></body></html>");
    titleLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    // The width matches the panel's 500 pixels, so centering is measured across the whole panel.
    titleLabel.setMaximumSize(new java.awt.Dimension(500, 14));
    titleLabel.setMinimumSize(new java.awt.Dimension(500, 14));
    titleLabel.setPreferredSize(new java.awt.Dimension(500, 14));
    this.add(titleLabel);

    copyrightLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    copyrightLabel.setText("Copyright (c) 2004-08 - Casa Survey");
    copyrightLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    copyrightLabel.setMaximumSize(new java.awt.Dimension(500, 14));
    copyrightLabel.setMinimumSize(new java.awt.Dimension(500, 14));
    copyrightLabel.setPreferredSize(new java.awt.Dimension(500, 14));
    this.add(copyrightLabel);

    websiteLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    websiteLabel.setText("Website: http://www.casasurvey.example");
    websiteLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
    websiteLabel.setMaximumSize(new java.awt.Dimension(500, 14));
    websiteLabel.setMinimumSize(new java.awt.Dimension(500, 14));
    websiteLabel.setPreferredSize(new java.awt.Dimension(500, 14));
    this.add(websiteLabel);

    creditsLabel.setBackground(new java.awt.Color(255, 255, 255));
    // HTML br tags split the credits over several lines; a plain-text JLabel would show them all
    // on one line.
    creditsLabel.setText(
        "<html><body>Thanks to the following libraries which were used to make this program." +
        "<br>"+
        "   *iText Library - Copyright (C) 1999-2005 by Bruno Lowagie and Paulo Soares.<br>" +
        "&nbsp;&nbsp;All Rights Reserved (LGPL).  http://www.lowagie.com/iText" +
        "<br>" +
        "*JCalendarCombo - http://in.geocities.com/onlyjava2003/index.html" +
        "<br>" +
        "&nbsp;&nbsp;License: http://creativecommons.org/licenses/by-nd/1.0/" +
        "<br>" +
        "*Ekit  (LGPL) - http://www.hexidec.com" +
        "<br>"+
        "*Java & JavaHelp - Copyright Sun Microsystem");
    creditsLabel.setMaximumSize(new java.awt.Dimension(500, 200));
    creditsLabel.setMinimumSize(new java.awt.Dimension(500, 200));
    creditsLabel.setPreferredSize(new java.awt.Dimension(500, 200));
    this.add(creditsLabel);

  }

}
