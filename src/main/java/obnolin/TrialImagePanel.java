/*
 * Shows a single image, loaded from the classpath, in a label laid out by GroupLayout to fill the
 * panel.
 */
package obnolin;

public class TrialImagePanel extends javax.swing.JPanel {
    
    /** Creates a new instance of TrialImagePanel */
    public TrialImagePanel() {
        // Builds the label and its layout; the panel has no other content.
        initComponents();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        trialImageLabel = new javax.swing.JLabel();

        // No preferred size is set on the panel itself, so it takes its preferred size from the
        // layout, which is the label's 500 by 300.
        setMaximumSize(new java.awt.Dimension(500, 300));
        setMinimumSize(new java.awt.Dimension(500, 300));
        // The image is looked up with an absolute resource path, so it has to be packaged under
        // the obnolin folder on the classpath.
        trialImageLabel.setIcon(new javax.swing.ImageIcon(getClass().getResource("/obnolin/trial.gif")));
        trialImageLabel.setMaximumSize(new java.awt.Dimension(500, 300));
        trialImageLabel.setMinimumSize(new java.awt.Dimension(500, 300));
        trialImageLabel.setPreferredSize(new java.awt.Dimension(500, 300));

        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        // The label starts at its default size with a 500-pixel preferred width and may stretch up
        // to Short.MAX_VALUE as the panel grows.
        layout.setHorizontalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(trialImageLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 500, Short.MAX_VALUE)
        );
        // Vertically the same rule applies, with a 300-pixel preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(trialImageLabel, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }//GEN-END:initComponents

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel trialImageLabel;
    // End of variables declaration//GEN-END:variables
    
}
