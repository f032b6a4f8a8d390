/*
 * Builds a three-tab settings panel (Layout, Item Options, Picture Editing) whose controls mirror
 * report options held in the shared static MainFrame.template and default drawing options held in
 * MainFrame.companyInfo. buildLayout first reads each control's starting value from those objects
 * and attaches the control's listener only after that, so loading the values does not write them
 * back. From then on, each listener writes its control's state straight into the shared object.
 * Check boxes write on every item change, the two title fields write when they lose focus, the
 * combo boxes write on action events, and the color swatch writes after the color dialog is
 * accepted.
 */
package obnolin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;

import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The panel holds no settings of its own: every value it shows lives in MainFrame.template or
 * MainFrame.companyInfo, and the fields are only the controls and row containers built in
 * buildLayout.
 */
public class ReportSettingsPanel extends JPanel
{
    private JCheckBox alphabetItemsBox;
    private JPanel colorRow;
    private JCheckBox pagesContinuousBox;
    private JTextField coverTitleField;
    private JCheckBox descriptionBox;
    private JComboBox headerLayoutCombo;
    private JLabel layoutNoteLabel;
    private JLabel itemNoteLabel;
    private JLabel pictureNoteLabel;
    private JCheckBox indentBox;
    private JLabel coverTitleLabel;
    private JLabel headerFooterLabel;
    private JPanel headerFooterRow;
    private JPanel itemOptionsPanel;
    private JPanel layoutPanel;
    private JLabel colorSwatch;
    private JComboBox thicknessCombo;
    private JTabbedPane tabs;
    private JPanel pictureEditingPanel;
    private JCheckBox companyNameBox;
    private JCheckBox itemsWithoutCommentsBox;
    private JCheckBox romanNumeralsBox;
    private JLabel summaryTitleLabel;
    private JLabel thicknessLabel;
    private JLabel colorLabel;
    private JCheckBox summaryAtEndBox;
    private JPanel summaryTitleRow;
    private JTextField summaryTitleField;
    private JCheckBox texasCoverBox;
    private JPanel thicknessRow;
    private JPanel coverTitleRow;

    /**
     * MainFrame.template and MainFrame.companyInfo must already be set when the panel is
     * constructed, because buildLayout reads them at once; if either is null, the first read
     * throws a NullPointerException.
     */
    public ReportSettingsPanel()
    {
        buildLayout();
    }

    /**
     * Within each tab, the order of the add calls is the top-to-bottom order on screen, and the
     * order of the addTab calls fixes the tab order.
     */
    private void buildLayout() 
    {
        tabs = new JTabbedPane();
        layoutPanel = new JPanel();
        layoutNoteLabel = new JLabel();
        pagesContinuousBox = new JCheckBox();
        // Every setSelected and setText seed in this block runs before the matching listener is
        // attached further down, so the starting value is never written back to the template.
        pagesContinuousBox.setSelected(MainFrame.template.getPrintReportPagesContinuously());
        romanNumeralsBox = new JCheckBox();
        romanNumeralsBox.setSelected(MainFrame.template.getUseRomanNumerals());
        alphabetItemsBox = new JCheckBox();
        alphabetItemsBox.setSelected(MainFrame.template.getAlphabetForItems());
        texasCoverBox = new JCheckBox();
        texasCoverBox.setSelected(MainFrame.template.getTexasCoverPage());
        summaryAtEndBox = new JCheckBox();
        summaryAtEndBox.setSelected(MainFrame.template.getSummaryAtEnd());
        companyNameBox = new JCheckBox();
        companyNameBox.setSelected(MainFrame.template.getPrintCompanyNameOnCover());
        summaryTitleRow = new JPanel();
        summaryTitleLabel = new JLabel();
        summaryTitleField = new JTextField();
        summaryTitleField.setText(MainFrame.template.getSummaryTitle());
        coverTitleRow = new JPanel();
        coverTitleLabel = new JLabel();
        coverTitleField = new JTextField();
        coverTitleField.setText(MainFrame.template.getCoverTitle());
        headerFooterRow = new JPanel();
        headerFooterLabel = new JLabel();
        headerLayoutCombo = new JComboBox();
        itemOptionsPanel = new JPanel();
        itemNoteLabel = new JLabel();
        descriptionBox = new JCheckBox();
        descriptionBox.setSelected(MainFrame.template.getPrintDescriptionWithNoComments());
        indentBox = new JCheckBox();
        indentBox.setSelected(MainFrame.template.getIndentItemDescription());
        itemsWithoutCommentsBox = new JCheckBox();
        itemsWithoutCommentsBox.setSelected(MainFrame.template.getPrintItemsWithNoComments());
        pictureEditingPanel = new JPanel();
        pictureNoteLabel = new JLabel();
        thicknessRow = new JPanel();
        thicknessLabel = new JLabel();
        thicknessCombo = new JComboBox();
        colorRow = new JPanel();
        colorLabel = new JLabel();
        colorSwatch = new JLabel();

        // The panel is fixed at 500 by 500 pixels; the tab pane takes 490 pixels of that width,
        // and the Layout and Picture Editing pages are 490 by 410.
        setMaximumSize(new Dimension(500, 500));
        setMinimumSize(new Dimension(500, 500));
        setPreferredSize(new Dimension(500, 500));
        
        // BorderLayout lets the tab pane, which is added with the "Center" constraint at the end
        // of this method, fill the panel.
        setLayout(new BorderLayout());
        
        //-----------Tabs-----------
        tabs.setMaximumSize(new Dimension(490, 500));
        tabs.setMinimumSize(new Dimension(490, 500));
        tabs.setPreferredSize(new Dimension(490, 500));

            //-----------Layout Tab------------
                layoutPanel.setMaximumSize(new Dimension(490, 410));
                layoutPanel.setMinimumSize(new Dimension(490, 410));
                layoutPanel.setPreferredSize(new Dimension(490, 410));
                // The rows stack vertically. Every row gets equal min, max and preferred sizes so
                // BoxLayout cannot stretch it.
                layoutPanel.setLayout(new BoxLayout(layoutPanel, BoxLayout.Y_AXIS));
        
                layoutNoteLabel.setText("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br></body></html>");
                // The note text stays at the top of its fixed 60-pixel height.
                layoutNoteLabel.setVerticalAlignment(SwingConstants.TOP);
                layoutNoteLabel.setMaximumSize(new Dimension(490, 60));
                layoutNoteLabel.setMinimumSize(new Dimension(490, 60));
                layoutNoteLabel.setPreferredSize(new Dimension(490, 60));
                layoutNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
                layoutPanel.add(layoutNoteLabel);
                // The accessible name repeats the note without the trailing line breaks, so
                // assistive tools read the same sentence that the label shows.
                layoutNoteLabel.getAccessibleContext().setAccessibleName("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center></body></html>");
        
                // HTML collapses ordinary leading spaces, so the &nbsp; entities are what indent
                // the text.
                pagesContinuousBox.setText("<html><body>&nbsp;&nbsp;Print report pages continuously. Do not give each section its own page.&nbsp;</body></html>");
                // The text stands to the left of the check icon.
                pagesContinuousBox.setHorizontalAlignment(SwingConstants.LEFT);
                pagesContinuousBox.setHorizontalTextPosition(SwingConstants.LEFT);
                // Leaves a 32-pixel gap between the text and the check icon to its right.
                pagesContinuousBox.setIconTextGap(32);
                pagesContinuousBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                pagesContinuousBox.setMaximumSize(new Dimension(490, 40));
                pagesContinuousBox.setMinimumSize(new Dimension(490, 40));
                // Pressing Tab here moves focus to descriptionBox, which sits on the Item Options
                // tab rather than on this page.
                pagesContinuousBox.setNextFocusableComponent(descriptionBox);
                pagesContinuousBox.setPreferredSize(new Dimension(490, 40));
                // Item events fire for both selection and deselection, and the handler ignores the
                // event and reads isSelected, so either kind stores the box's current state.
                pagesContinuousBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onContinuousPagesChanged(event);
                    }
                });
                layoutPanel.add(pagesContinuousBox);
        
                romanNumeralsBox.setText("<html><body>&nbsp;&nbsp;Use roman numerals instead of integers for labeling areas (required for Texas).</body></html>");
                // The text comes before the icon in the current orientation.
                romanNumeralsBox.setHorizontalTextPosition(SwingConstants.LEADING);
                romanNumeralsBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                romanNumeralsBox.setMaximumSize(new Dimension(490, 40));
                romanNumeralsBox.setMinimumSize(new Dimension(490, 40));
                romanNumeralsBox.setPreferredSize(new Dimension(490, 40));
                romanNumeralsBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onRomanNumeralsChanged(event);
                    }
                });
                layoutPanel.add(romanNumeralsBox);

                alphabetItemsBox.setText("<html><body>&nbsp;&nbsp;Use letters instead of numbers when listing items within an area (required for Texas).</body></html>");
                alphabetItemsBox.setHorizontalTextPosition(SwingConstants.LEADING);
                alphabetItemsBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                alphabetItemsBox.setMaximumSize(new Dimension(490, 40));
                alphabetItemsBox.setMinimumSize(new Dimension(490, 40));
                alphabetItemsBox.setPreferredSize(new Dimension(490, 40));
                alphabetItemsBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onAlphabetItemsChanged(event);
                    }
                });
                layoutPanel.add(alphabetItemsBox);

                texasCoverBox.setText("<html><body>&nbsp;&nbsp;Use the Texas format cover page.");
                texasCoverBox.setHorizontalTextPosition(SwingConstants.LEADING);
                texasCoverBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                texasCoverBox.setMaximumSize(new Dimension(490, 40));
                texasCoverBox.setMinimumSize(new Dimension(490, 40));
                texasCoverBox.setPreferredSize(new Dimension(490, 40));
                texasCoverBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onTexasCoverChanged(event);
                    }
                });
                layoutPanel.add(texasCoverBox);

                summaryAtEndBox.setText("<html><body>&nbsp;&nbsp;Print summary page at the end of the report (required in Texas).</body></html>");
                summaryAtEndBox.setHorizontalTextPosition(SwingConstants.LEADING);
                summaryAtEndBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                summaryAtEndBox.setMaximumSize(new Dimension(490, 40));
                summaryAtEndBox.setMinimumSize(new Dimension(490, 40));
                summaryAtEndBox.setPreferredSize(new Dimension(490, 40));
                summaryAtEndBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onSummaryAtEndChanged(event);
                    }
                });
                layoutPanel.add(summaryAtEndBox);

                companyNameBox.setText("<html><body>&nbsp;Print the company name on the cover page.</body></html>");
                companyNameBox.setHorizontalAlignment(SwingConstants.LEFT);
                companyNameBox.setHorizontalTextPosition(SwingConstants.LEFT);
                companyNameBox.setMaximumSize(new Dimension(490, 40));
                companyNameBox.setMinimumSize(new Dimension(490, 40));
                companyNameBox.setPreferredSize(new Dimension(490, 40));
                companyNameBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onCompanyNameChanged(event);
                    }
                });
                layoutPanel.add(companyNameBox);

                // An X alignment of 0 makes the vertical BoxLayout align this row by its left edge
                // instead of centering it.
                summaryTitleRow.setAlignmentX(0.0F);
                summaryTitleRow.setMaximumSize(new Dimension(490, 30));
                summaryTitleRow.setMinimumSize(new Dimension(490, 30));
                summaryTitleRow.setPreferredSize(new Dimension(490, 30));
                // LINE_AXIS here and X_AXIS below both lay out horizontally for left-to-right
                // text.
                summaryTitleRow.setLayout(new BoxLayout(summaryTitleRow, BoxLayout.LINE_AXIS));

                // The leading spaces indent the plain-text label, playing the same part as the
                // &nbsp; padding in the HTML check box texts.
                summaryTitleLabel.setText("  Summary Page Title:");
                // With the 300-pixel field, this row uses 450 of its 490 pixels.
                summaryTitleLabel.setMaximumSize(new Dimension(150, 125));
                summaryTitleLabel.setMinimumSize(new Dimension(150, 18));
                summaryTitleLabel.setPreferredSize(new Dimension(150, 18));
                summaryTitleRow.add(summaryTitleLabel);

                summaryTitleField.setMaximumSize(new Dimension(300, 19));
                summaryTitleField.setMinimumSize(new Dimension(300, 19));
                summaryTitleField.setPreferredSize(new Dimension(300, 19));
                // The title is stored when the field loses focus, not on each keystroke, so the
                // template holds the old text while the user is still typing.
                summaryTitleField.addFocusListener(new java.awt.event.FocusAdapter()
                {
                    public void focusLost(FocusEvent event)
                    {
                        onSummaryTitleFocusLost(event);
                    }
                });
                summaryTitleRow.add(summaryTitleField);
                layoutPanel.add(summaryTitleRow);

                coverTitleRow.setAlignmentX(0.0F);
                coverTitleRow.setMaximumSize(new Dimension(490, 30));
                coverTitleRow.setMinimumSize(new Dimension(490, 30));
                coverTitleRow.setPreferredSize(new Dimension(490, 30));
                coverTitleRow.setLayout(new BoxLayout(coverTitleRow, BoxLayout.X_AXIS));

                coverTitleLabel.setText("  Cover Page Title:");
                coverTitleLabel.setMaximumSize(new Dimension(150, 18));
                coverTitleLabel.setMinimumSize(new Dimension(150, 18));
                coverTitleLabel.setPreferredSize(new Dimension(150, 18));
                coverTitleRow.add(coverTitleLabel);

                coverTitleField.setMaximumSize(new Dimension(300, 19));
                coverTitleField.setMinimumSize(new Dimension(300, 19));
                coverTitleField.setPreferredSize(new Dimension(300, 19));
                coverTitleField.addFocusListener(new java.awt.event.FocusAdapter()
                {
                    public void focusLost(FocusEvent event)
                    {
                        onCoverTitleFocusLost(event);
                    }
                });
                coverTitleRow.add(coverTitleField);
                layoutPanel.add(coverTitleRow);

                headerFooterRow.setAlignmentX(0.0F);
                headerFooterRow.setMaximumSize(new Dimension(490, 30));
                headerFooterRow.setMinimumSize(new Dimension(490, 30));
                headerFooterRow.setPreferredSize(new Dimension(490, 30));
                headerFooterRow.setLayout(new BoxLayout(headerFooterRow, BoxLayout.X_AXIS));

                headerFooterLabel.setText("  Header & Footer:");
                // The 125-pixel label and the 325-pixel combo together fill 450 of the row's 490
                // pixels.
                headerFooterLabel.setMaximumSize(new Dimension(125, 18));
                headerFooterLabel.setMinimumSize(new Dimension(125, 18));
                headerFooterLabel.setPreferredSize(new Dimension(121, 18));
                headerFooterRow.add(headerFooterLabel);

                // The selected index is what gets stored, 0 for the first layout and 1 for the
                // second; the strings themselves are never saved.
                headerLayoutCombo.setModel(new DefaultComboBoxModel(new String[] { "Top:Company Name/Client Address, Bottom:Empty", "Top:Client Name/Job Address, Bottom:Company Name/Inspector" }));
                headerLayoutCombo.setAlignmentX(0.0F);
                headerLayoutCombo.setMaximumSize(new Dimension(325, 19));
                headerLayoutCombo.setMinimumSize(new Dimension(325, 19));
                headerLayoutCombo.setPreferredSize(new Dimension(325, 19));
                // An index below -1 or above 1 makes JComboBox.setSelectedIndex throw
                // IllegalArgumentException, while -1 leaves nothing selected.
                headerLayoutCombo.setSelectedIndex(MainFrame.template.getReportHeaderLayout());
                headerLayoutCombo.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        onHeaderLayoutChanged(event);
                    }
                });
                headerFooterRow.add(headerLayoutCombo);
                layoutPanel.add(headerFooterRow);

                tabs.addTab("Layout", layoutPanel);
            //-----------End Layout Tab------------
        
            //-----------Item Options Tab------------
                itemOptionsPanel.setLayout(new BoxLayout(itemOptionsPanel, BoxLayout.Y_AXIS));
        
                itemNoteLabel.setText("<html><body><center>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br></body></html>");
                itemNoteLabel.setVerticalAlignment(SwingConstants.TOP);
                itemNoteLabel.setMaximumSize(new Dimension(490, 60));
                itemNoteLabel.setMinimumSize(new Dimension(490, 60));
                itemNoteLabel.setPreferredSize(new Dimension(490, 60));
                itemNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
                itemOptionsPanel.add(itemNoteLabel);
        
                descriptionBox.setText("<html><body>&nbsp;&nbsp;Print item description (i.e. Comments, Materials) even if no items are selected.</body></html>");
                // LEFT puts the text left of the icon in any orientation, whereas the neighbouring
                // boxes use LEADING, which gives the same result only for left-to-right text.
                descriptionBox.setHorizontalTextPosition(SwingConstants.LEFT);
                descriptionBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                descriptionBox.setMaximumSize(new Dimension(490, 40));
                descriptionBox.setMinimumSize(new Dimension(490, 40));
                descriptionBox.setPreferredSize(new Dimension(490, 40));
                descriptionBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onDescriptionChanged(event);
                    }
                });
                itemOptionsPanel.add(descriptionBox);
        
                indentBox.setText("<html>&nbsp;&nbsp;Indent item description to line up with comments and only show ratings at the top of each section. (required in Texas).</html>");
                indentBox.setHorizontalTextPosition(SwingConstants.LEADING);
                indentBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                indentBox.setMaximumSize(new Dimension(490, 40));
                indentBox.setMinimumSize(new Dimension(490, 40));
                indentBox.setPreferredSize(new Dimension(490, 40));
                indentBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onIndentChanged(event);
                    }
                    
                });
                itemOptionsPanel.add(indentBox);

                // This label is plain text, not HTML, so it stays on one line and does not wrap;
                // the surrounding spaces supply its padding.
                itemsWithoutCommentsBox.setText("  Print items even if there are no comments selected.  ");
                itemsWithoutCommentsBox.setHorizontalTextPosition(SwingConstants.LEADING);
                itemsWithoutCommentsBox.setMargin(new java.awt.Insets(0, 0, 0, 0));
                itemsWithoutCommentsBox.setMaximumSize(new Dimension(490, 40));
                itemsWithoutCommentsBox.setMinimumSize(new Dimension(490, 40));
                itemsWithoutCommentsBox.setPreferredSize(new Dimension(490, 40));
                itemsWithoutCommentsBox.addItemListener(new java.awt.event.ItemListener()
                {
                    public void itemStateChanged(ItemEvent event)
                    {
                        onItemsWithoutCommentsChanged(event);
                    }
                });
                itemOptionsPanel.add(itemsWithoutCommentsBox);

                // Unlike the other two pages, this one sets no fixed size of its own.
                tabs.addTab("Item Options", itemOptionsPanel);
            //-----------End Item Options Tab------------
        
            //-----------Picture Editing Tab------------
                pictureEditingPanel.setMaximumSize(new Dimension(490, 410));
                pictureEditingPanel.setMinimumSize(new Dimension(490, 410));
                pictureEditingPanel.setPreferredSize(new Dimension(490, 410));
                pictureEditingPanel.setLayout(new BoxLayout(pictureEditingPanel, BoxLayout.Y_AXIS));
        
                pictureNoteLabel.setText("<html><body><center>This section is to change the default options when editing a picture. <br>All these settings are template specific. Make sure to save your current template so that the changes will be reflected the next time you open it.</center><br><br><br /></body></html>");
                pictureNoteLabel.setVerticalAlignment(SwingConstants.TOP);
                pictureNoteLabel.setMaximumSize(new Dimension(490, 80));
                pictureNoteLabel.setMinimumSize(new Dimension(490, 80));
                pictureNoteLabel.setPreferredSize(new Dimension(490, 80));
                pictureNoteLabel.setVerticalTextPosition(SwingConstants.TOP);
                pictureEditingPanel.add(pictureNoteLabel);
        
                thicknessRow.setAlignmentX(0.0F);
                thicknessRow.setMaximumSize(new Dimension(490, 30));
                thicknessRow.setMinimumSize(new Dimension(490, 30));
                thicknessRow.setPreferredSize(new Dimension(490, 30));
                thicknessRow.setLayout(new BoxLayout(thicknessRow, BoxLayout.LINE_AXIS));

                thicknessLabel.setText("<html><body>&nbsp;&nbsp;Default Line Thickness for Arrows, Rectangles, Lines, etc (in pixels):</body></html>");
                thicknessLabel.setMaximumSize(new Dimension(375, 40));
                thicknessLabel.setMinimumSize(new Dimension(375, 40));
                thicknessLabel.setPreferredSize(new Dimension(375, 40));
                thicknessRow.add(thicknessLabel);

                // Item i shows a thickness of i+1 pixels, so a stored value maps to index value -
                // 1 and back. For example, a stored 3 selects index 2 ("3"), and choosing "7"
                // (index 6) stores 7.
                thicknessCombo.setModel(new DefaultComboBoxModel(new String[] { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10" }));
                // Index 4 (thickness 5) is selected first, but the stored thickness replaces it a
                // few calls below.
                thicknessCombo.setSelectedIndex(4);
                thicknessCombo.setMaximumSize(new Dimension(75, 18));
                thicknessCombo.setMinimumSize(new Dimension(75, 18));
                thicknessCombo.setPreferredSize(new Dimension(75, 18));
                // The cast drops any fractional part before 1 is subtracted. A stored 0 gives -1
                // and leaves nothing selected, and any value below 0 or above 10 gives an index
                // that makes setSelectedIndex throw IllegalArgumentException.
                thicknessCombo.setSelectedIndex((int)MainFrame.companyInfo.getLineThickness() - 1);
                // Because this listener is added after both seeding calls, neither the default
                // index 4 nor the stored value triggers a write.
                thicknessCombo.addActionListener(new java.awt.event.ActionListener()
                {
                    public void actionPerformed(ActionEvent event)
                    {
                        onThicknessChanged(event);
                    }
                });
                thicknessRow.add(thicknessCombo);
                pictureEditingPanel.add(thicknessRow);

                
                colorRow.setAlignmentX(0.0F);
                colorRow.setMaximumSize(new Dimension(490, 30));
                colorRow.setMinimumSize(new Dimension(490, 30));
                colorRow.setPreferredSize(new Dimension(490, 30));
                colorRow.setLayout(new BoxLayout(colorRow, BoxLayout.LINE_AXIS));

                colorLabel.setText("<html><body>&nbsp;&nbsp;Default Line Color for Arrows, Rectangles, Lines, etc:</body></html>");
                colorLabel.setMaximumSize(new Dimension(375, 18));
                colorLabel.setMinimumSize(new Dimension(375, 18));
                colorLabel.setPreferredSize(new Dimension(375, 18));
                colorRow.add(colorLabel);

                colorSwatch.setBackground(new Color(255, 0, 0));
                colorSwatch.setMaximumSize(new Dimension(75, 18));
                colorSwatch.setMinimumSize(new Dimension(75, 18));
                // A JLabel paints its background only when it is opaque, so without this line the
                // swatch would show no color.
                colorSwatch.setOpaque(true);
                colorSwatch.setPreferredSize(new Dimension(75, 18));
                // Replaces the red set above with the stored color, which is what the swatch shows
                // when the panel opens.
                colorSwatch.setBackground(MainFrame.companyInfo.getPhotoEditingColor());
                // A click anywhere on the swatch opens the color dialog.
                colorSwatch.addMouseListener(new java.awt.event.MouseAdapter()
                {
                    public void mouseClicked(MouseEvent event)
                    {
                        onColorClicked(event);
                    }
                });
                colorRow.add(colorSwatch);
                pictureEditingPanel.add(colorRow);
                tabs.addTab("Picture Editing", pictureEditingPanel);
        
            //-----------End Picture Editing Tab------------
        add(tabs, "Center");
    }

    
    /**
     * Like every check box handler here, this ignores the event and copies the box's current
     * state, so selecting and deselecting both take this one path.
     */
    private void onIndentChanged(ItemEvent event) 
    {
        MainFrame.template.setIndentItemDescription(indentBox.isSelected());
    }

    /**
     * Writes on every change, so toggling the box twice returns the template to its starting value
     * with no extra step.
     */
    private void onSummaryAtEndChanged(ItemEvent event)
    {
        MainFrame.template.setSummaryAtEnd(summaryAtEndBox.isSelected());
    }

    /**
     * Sets only the cover page flag; the roman numeral, letter and summary flags that the box
     * texts also mention stay as they are.
     */
    private void onTexasCoverChanged(ItemEvent event)
    {
        MainFrame.template.setTexasCoverPage(texasCoverBox.isSelected());
    }

    /**
     * ItemListener sees programmatic setSelected calls made after buildLayout as well as user
     * clicks, so both update the template.
     */
    private void onAlphabetItemsChanged(ItemEvent event)
    {
        MainFrame.template.setAlphabetForItems(alphabetItemsBox.isSelected());
    }

    /**
     * setSelected with the value the box already holds fires no item event, so nothing is written
     * in that case.
     */
    private void onRomanNumeralsChanged(ItemEvent event)
    {
        MainFrame.template.setUseRomanNumerals(romanNumeralsBox.isSelected());
    }

    /**
     * Stores the text exactly as typed, without trimming or checking, so leading spaces and empty
     * text are saved too.
     */
    private void onSummaryTitleFocusLost(FocusEvent event)
    {
        MainFrame.template.setSummaryTitle(summaryTitleField.getText());
    }

    /**
     * Prints the stored flag to standard output before and after the update, which shows whether
     * the template setter kept the new value.
     */
    private void onItemsWithoutCommentsChanged(ItemEvent event)
    {
        System.out.println("Comments Before: " + MainFrame.template.getPrintItemsWithNoComments());
        MainFrame.template.setPrintItemsWithNoComments(itemsWithoutCommentsBox.isSelected());
        System.out.println("Comments After: " + MainFrame.template.getPrintItemsWithNoComments());
    }

    /**
     * Prints the same before and after trace as the items handler above, this time for the
     * description flag.
     */
    private void onDescriptionChanged(ItemEvent event)
    {
        System.out.println("Description Before: " + MainFrame.template.getPrintDescriptionWithNoComments());
        MainFrame.template.setPrintDescriptionWithNoComments(descriptionBox.isSelected());
        System.out.println("Description After: " + MainFrame.template.getPrintDescriptionWithNoComments());
    }

    /**
     * Runs on each toggle of the first Layout box and traces the continuous-pages flag around the
     * write.
     */
    private void onContinuousPagesChanged(ItemEvent event)
    {
        System.out.println("Continuous Before: " + MainFrame.template.getPrintReportPagesContinuously());
        MainFrame.template.setPrintReportPagesContinuously(pagesContinuousBox.isSelected());
        System.out.println("Continuous After: " + MainFrame.template.getPrintReportPagesContinuously());
    }

    /**
     * Like the summary title, the cover title is stored only on focus loss and is saved
     * unvalidated.
     */
    private void onCoverTitleFocusLost(FocusEvent event)
    {
        MainFrame.template.setCoverTitle(coverTitleField.getText());
    }

    /**
     * Stores the 0-based index rather than the text; the combo offers only indexes 0 and 1.
     */
    private void onHeaderLayoutChanged(ActionEvent event)
    {
        MainFrame.template.setReportHeaderLayout(headerLayoutCombo.getSelectedIndex());
    }

    /**
     * Adds 1 to turn the 0-based index into a thickness, so index 0 stores 1 pixel and index 9
     * stores 10.
     */
    private void onThicknessChanged(ActionEvent event)
    {
        MainFrame.companyInfo.setLineThickness(thicknessCombo.getSelectedIndex() + 1);
    }

    private void onColorClicked(MouseEvent event)
    {
        JColorChooser colorChooser = new JColorChooser();  
        // Preselects the stored color, so pressing OK without changing anything stores that same
        // color again.
        colorChooser.setColor(MainFrame.companyInfo.getPhotoEditingColor());
        String[] options = {"OK", "Cancel"};
        // The chooser is shown as the message of an option dialog with custom buttons, so the
        // return value is the index of the clicked option. That index is 0 for OK and 1 for
        // Cancel, or JOptionPane.CLOSED_OPTION (-1) when the dialog is closed.
        int result = JOptionPane.showOptionDialog(this, colorChooser, "Photo Editing Line Color", JOptionPane.DEFAULT_OPTION, JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

        // OK_OPTION equals 0, which matches the OK button because it comes first in options;
        // Cancel and closing both leave the stored color and the swatch unchanged.
        if( result == JOptionPane.OK_OPTION )
        {
            // The stored color and the swatch are updated together, so the swatch keeps showing
            // what companyInfo holds.
            MainFrame.companyInfo.setPhotoEditingColor(colorChooser.getColor());
            colorSwatch.setBackground(colorChooser.getColor());
        }
    }

    /**
     * Started from getPrintCompanyNameOnCover in buildLayout, this box writes back to the same
     * template flag on every toggle.
     */
    private void onCompanyNameChanged(ItemEvent event)
    {
        MainFrame.template.setPrintCompanyNameOnCover(companyNameBox.isSelected());
    }
}
