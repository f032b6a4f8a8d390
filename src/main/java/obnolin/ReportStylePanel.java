/*
 * Lets the user edit the report's default header background colour, header font colour, border
 * colour and border thickness, and shows the result live on the title labels in a preview. The
 * three colour choosers and a slider share one tabbed pane with three font preview tabs. Every
 * chooser change runs stateChanged, which reads all three colours, restyles the preview and writes
 * them into MainFrame.template; the slider writes the thickness there when released. The preview
 * labels are static, so every instance shares and restyles the same two labels.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ReportStylePanel extends JPanel implements ChangeListener
{
    /**
     * Static, so every ReportStylePanel shares this label; its text is read once from
     * InspectorInfoPanel.titleLabel when this class initialises.
     */
    public static JLabel coverTitleLabel = new JLabel(InspectorInfoPanel.titleLabel.getText(), SwingConstants.CENTER);
    public static JLabel reportTitleLabel = new JLabel("Property Inspection Report", SwingConstants.CENTER);

    JLabel previewFooterLabel;
    FontPreviewPanel normalDamageFontPanel;
    FontPreviewPanel seriousDamageFontPanel;
    FontPreviewPanel selectionFontPanel;
    private JColorChooser headerBackgroundChooser;
    private JColorChooser borderColorChooser;
    private JPanel chooserContainer;
    private JTabbedPane tabbedPane;
    private JColorChooser headerFontChooser;
    private JLabel noteLabel;
    private JPanel previewPanel;

    /** Creates new form ReportStylePanel */
    public ReportStylePanel()
    {
        initComponents();


        headerBackgroundChooser.getChooserPanels();
        borderColorChooser.getChooserPanels();
        headerFontChooser.getChooserPanels();
        // Each chooser's built-in preview is replaced by an empty panel, which leaves the report
        // preview at the top as the only sample of the colours.
        headerBackgroundChooser.setPreviewPanel(new JPanel());
        borderColorChooser.setPreviewPanel(new JPanel());
        headerFontChooser.setPreviewPanel(new JPanel());
        // The template's current colours are loaded before the change listeners are added below,
        // so these setColor calls do not fire stateChanged and write back to the template.
        headerBackgroundChooser.setColor(MainFrame.template.getHeaderBackgroundColor());
        borderColorChooser.setColor(MainFrame.template.getBorderColor());
        headerFontChooser.setColor(MainFrame.template.getHeaderFontColor());

        previewFooterLabel = new JLabel(" ");
        previewFooterLabel.setOpaque(true);
        previewFooterLabel.setBackground(Color.white);
        previewFooterLabel.setPreferredSize(new Dimension(500, 50));

        // Both title labels start with the template's header colours, and they must be opaque for
        // the background colour to paint.
        coverTitleLabel.setForeground(MainFrame.template.getHeaderFontColor());
        coverTitleLabel.setBackground(MainFrame.template.getHeaderBackgroundColor());
        coverTitleLabel.setOpaque(true);
        coverTitleLabel.setFont(new Font("TimesRoman", Font.BOLD, 24));
        coverTitleLabel.setPreferredSize(new Dimension(500, 40));

        reportTitleLabel.setForeground(MainFrame.template.getHeaderFontColor());
        reportTitleLabel.setBackground(MainFrame.template.getHeaderBackgroundColor());
        reportTitleLabel.setOpaque(true);
        reportTitleLabel.setFont(new Font("TimesRoman", Font.BOLD, 16));
        reportTitleLabel.setPreferredSize(new Dimension(500,40));

        JPanel titleSubtitlePanel = new JPanel(new GridLayout(2, 1));
        // Because the labels are static, adding them here takes them out of any panel an earlier
        // ReportStylePanel placed them in, since a Swing component has only one parent.
        titleSubtitlePanel.add(coverTitleLabel);
        titleSubtitlePanel.add(reportTitleLabel);

        previewPanel.add(titleSubtitlePanel, BorderLayout.CENTER);
        previewPanel.add(previewFooterLabel, BorderLayout.SOUTH);
        previewPanel.setBorder(BorderFactory.createTitledBorder("Report Preview"));
        // The line border's width in pixels is the template's thickness, which matches the
        // slider's starting value below.
        previewPanel.setBorder(BorderFactory.createLineBorder(MainFrame.template.getBorderColor(),MainFrame.template.getBorderThickness()));

        // All three choosers share this listener, so a change in any one of them pushes all three
        // current colours to the preview and to the template.
        headerBackgroundChooser.getSelectionModel().addChangeListener(this);
        borderColorChooser.getSelectionModel().addChangeListener(this);
        headerFontChooser.getSelectionModel().addChangeListener(this);

        normalDamageFontPanel = new FontPreviewPanel("Damage Normal Font");
        normalDamageFontPanel.setName("Damage Normal Font");
        seriousDamageFontPanel = new FontPreviewPanel("Damage Serious Font");
        seriousDamageFontPanel.setName("Damage Serious Font");
        selectionFontPanel = new FontPreviewPanel("Selection Font");
        selectionFontPanel.setName("Selection Font");
        tabbedPane.addTab("Normal Damage Font",normalDamageFontPanel);
        tabbedPane.addTab("Serious Damage Font",seriousDamageFontPanel);
        tabbedPane.addTab("Selection/Materials Font",selectionFontPanel);

        JPanel borderThicknessPanel = new JPanel(new BorderLayout());
        // The range runs from 0 to 20 and starts at the template thickness; a starting value
        // outside that range makes the slider's model throw IllegalArgumentException.
        JSlider slider = new JSlider(JSlider.HORIZONTAL, 0, 20, MainFrame.template.getBorderThickness());
        slider.setMajorTickSpacing(2);
        slider.setMinorTickSpacing(1);
        slider.setPaintTicks(true);
        slider.setPaintLabels(true);
        slider.addChangeListener(new ChangeListener()
        {
           public void stateChanged(ChangeEvent e)
           {
               JSlider source = (JSlider)e.getSource();
               // Events are ignored while the knob is being dragged, so the template and the
               // border update once, on release, and not for every intermediate value.
               if (!source.getValueIsAdjusting())
               {
                   MainFrame.template.setBorderThickness(source.getValue());
                   // The border keeps the template's current colour and takes only the new
                   // thickness.
                   previewPanel.setBorder(BorderFactory.createLineBorder(MainFrame.template.getBorderColor(), source.getValue()));
               }
           }

        }
        );
        borderThicknessPanel.add(slider, BorderLayout.CENTER);
        tabbedPane.addTab("Border Thickness",borderThicknessPanel);

    }

    /**
     * Any of the three chooser selection models can call this; the event is unused because all
     * three colours are read again each time.
     */
    public void stateChanged(ChangeEvent changeEvent)
    {
        Color selectedBackgroundColor = headerBackgroundChooser.getColor();
        Color selectedBorderColor = borderColorChooser.getColor();
        Color selectedHeaderFontColor = headerFontChooser.getColor();

        coverTitleLabel.setForeground(selectedHeaderFontColor);
        coverTitleLabel.setBackground(selectedBackgroundColor);
        reportTitleLabel.setForeground(selectedHeaderFontColor);
        reportTitleLabel.setBackground(selectedBackgroundColor);
        // The thickness comes from the template, where the slider stored it, so a colour change
        // keeps the chosen width.
        previewPanel.setBorder(BorderFactory.createLineBorder(selectedBorderColor, MainFrame.template.getBorderThickness()));
        // Writing into the shared template makes these the defaults that ReportTabbedPane falls
        // back to when a pane has no colour of its own.
        MainFrame.template.setHeaderFontColor(selectedHeaderFontColor);
        MainFrame.template.setHeaderBackgroundColor(selectedBackgroundColor);
        MainFrame.template.setBorderColor(selectedBorderColor);
    }



    private void initComponents()
    {
        previewPanel = new JPanel();
        chooserContainer = new JPanel();
        tabbedPane = new JTabbedPane();
        headerBackgroundChooser = new JColorChooser();
        headerFontChooser = new JColorChooser();
        borderColorChooser = new JColorChooser();
        noteLabel = new JLabel();

        // The panel is fixed at 600 by 490, with a 130-high preview at the top, the tabbed
        // choosers in the centre and a 60-high note at the bottom.
        setMaximumSize(new Dimension(600, 490));
        setMinimumSize(new Dimension(600, 490));
        setPreferredSize(new Dimension(600, 490));
        setLayout(new BorderLayout());

        previewPanel.setMaximumSize(new Dimension(600, 130));
        previewPanel.setMinimumSize(new Dimension(600, 130));
        previewPanel.setPreferredSize(new Dimension(600, 130));
        previewPanel.setLayout(new BorderLayout());
        add(previewPanel, BorderLayout.NORTH);

        chooserContainer.setMaximumSize(new Dimension(500, 300));
        chooserContainer.setMinimumSize(new Dimension(500, 300));
        chooserContainer.setPreferredSize(new Dimension(500, 300));

        // The three colour choosers are the first tabs; the constructor appends the font previews
        // and the thickness slider after them.
        tabbedPane.setMaximumSize(new Dimension(434, 363));
        tabbedPane.setName("");
        tabbedPane.addTab("Header Background Color", headerBackgroundChooser);
        tabbedPane.addTab("Header Font Color", headerFontChooser);
        tabbedPane.addTab("Border Color", borderColorChooser);
        chooserContainer.add(tabbedPane);
        add(chooserContainer, BorderLayout.CENTER);

        noteLabel.setText("<html><center>The header and border colors listed here are the default report colors. The colors will appear on the cover page, the summary pages and the rest of the report. If you would like to customize the color for each section within the report go to Report Settings->Section Colors & Print Order</center></html>");
        noteLabel.setAlignmentX(0.5F);
        noteLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        noteLabel.setMaximumSize(new Dimension(600, 60));
        noteLabel.setMinimumSize(new Dimension(600, 60));
        noteLabel.setPreferredSize(new Dimension(600, 60));
        add(noteLabel, BorderLayout.SOUTH);
        noteLabel.getAccessibleContext().setAccessibleName("<html><center>The header and border colors listed here are the report default colors. The colors will appear on the cover page, the summary pages and the rest of the report. If you would like to customize the color for each section within the report go to Report Settings->Section Colors & Order</center></html>");
    }
}
