/*
 * Builds the panel shown before an inspection report is uploaded: three labels of explanation and
 * two checkboxes asking whether the agent and the client should get a link to the report. The
 * constructor lays everything out with the jdesktop GroupLayout. Callers read the public
 * clientCheckBox and agentCheckBox fields to learn the choices, while the labels stay private.
 */
package obnolin;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ReportUploadPanel extends JPanel
{

    private JLabel backupNoticeLabel;
    private JLabel linkInstructionLabel;
    private JLabel onlineLabel;
    /**
     * Public so the code showing this panel can read whether each box was ticked; both start
     * unchecked.
     */
    public JCheckBox clientCheckBox;
    public JCheckBox agentCheckBox;

    public ReportUploadPanel()
    {
        initComponents();
    }

    private void initComponents()
    {
        backupNoticeLabel = new JLabel();
        linkInstructionLabel = new JLabel();
        onlineLabel = new JLabel();
        agentCheckBox = new JCheckBox();
        clientCheckBox = new JCheckBox();
        backupNoticeLabel.setText("This will upload your current inspection report to ObnoLin.com for online backup and retrieval.");
        // The sentence runs on into onlineLabel, since a plain-text JLabel stays on a single line.
        linkInstructionLabel.setText("Check the boxes below if you would like the real estate agent and client to receive a link to retrieve the");
        onlineLabel.setText("report online.");
        agentCheckBox.setText("Send report to real estate agent.");
        // The empty border and zero margin remove the checkbox's default padding, so the layout
        // gaps alone set its spacing.
        agentCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        agentCheckBox.setMargin(new Insets(0, 0, 0, 0));
        clientCheckBox.setText("Send report to client.");
        clientCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        clientCheckBox.setMargin(new Insets(0, 0, 0, 0));
        // The layout is bound to this panel, and each component must be placed in both the
        // horizontal and the vertical group below.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Labels align on the left. The checkboxes sit on the trailing side, after a gap that can
        // grow from 181, and keep a fixed 168 gap on the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(layout.createParallelGroup(GroupLayout.LEADING).add(backupNoticeLabel).add(linkInstructionLabel).add(onlineLabel)).addContainerGap(17, Short.MAX_VALUE)).add(GroupLayout.TRAILING, layout.createSequentialGroup().addContainerGap(181, Short.MAX_VALUE).add(layout.createParallelGroup(GroupLayout.LEADING).add(clientCheckBox).add(agentCheckBox)).add(168, 168, 168)));
        // The gap before the checkboxes can grow without limit, so extra height gathers there and
        // pushes the checkboxes to the bottom.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING).add(layout.createSequentialGroup().addContainerGap().add(backupNoticeLabel).addPreferredGap(LayoutStyle.RELATED).add(linkInstructionLabel).addPreferredGap(LayoutStyle.RELATED).add(onlineLabel).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(agentCheckBox).addPreferredGap(LayoutStyle.RELATED).add(clientCheckBox).addContainerGap()));
    }
}
