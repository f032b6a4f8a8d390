package obnolin;

import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

/**
 * The Earthquake Report card ("33"): a short form of earthquake questions with one chosen answer
 * each, saved with the inspection and printed as a table in the report.
 */
public class EarthquakePanel extends javax.swing.JPanel {

	static String[] questions = { "Foundation type", "Foundation bolted to the frame", "Cripple walls braced",
			"Water heater strapped", "Age of the plumbing", "Chimney condition" };
	static String[][] answers = {
			{ "", "Slab on grade", "Raised (crawl space)", "Basement", "Post and pier" },
			{ "", "Yes", "No", "Not visible" },
			{ "", "Yes", "No", "No cripple walls", "Not visible" },
			{ "", "Yes", "No", "No water heater" },
			{ "", "Under 10 years", "10 to 30 years", "Over 30 years", "Unknown" },
			{ "", "Good", "Cracked", "Missing bricks", "No chimney" } };
	static JComboBox[] answerBoxes = new JComboBox[questions.length];

	public EarthquakePanel() {
		setLayout(new GridLayout(0, 2, 5, 5));
		setBorder(BorderFactory.createTitledBorder("Earthquake Report"));
		for (int i = 0; i < questions.length; i++) {
			answerBoxes[i] = new JComboBox(answers[i]);
			add(new JLabel(questions[i]));
			add(answerBoxes[i]);
		}
	}

	/** Chooses the saved answers; null clears the form. */
	public static void loadData(int[] data) {
		for (int i = 0; i < answerBoxes.length; i++)
			answerBoxes[i].setSelectedIndex(data != null && i < data.length ? data[i] : 0);
	}

	public static int[] getData() {
		int[] data = new int[answerBoxes.length];
		for (int i = 0; i < answerBoxes.length; i++)
			data[i] = answerBoxes[i].getSelectedIndex();
		return data;
	}

	/** Each question beside its chosen answer, under an "Earthquake Report" heading. */
	public PdfPTable buildTable() {
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(100);
		PdfPCell heading = new PdfPCell(new Paragraph("Earthquake Report"));
		heading.setColspan(2);
		heading.setBackgroundColor(MainFrame.template.getItemDescriptionShadeColor());
		table.addCell(heading);
		for (int i = 0; i < questions.length; i++) {
			table.addCell(questions[i]);
			table.addCell((String) answerBoxes[i].getSelectedItem());
		}
		return table;
	}
}
