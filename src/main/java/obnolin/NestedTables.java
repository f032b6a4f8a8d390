/*
 * Writes a PDF named nested_table.pdf that holds one full-width, single-column outer table whose
 * rows are small tables of their own. main opens the document, builds the outer table with a grey
 * header row, fills it with ten tables from createNestedTable and adds it to the document. Every
 * third inner table carries a long block of text, so that row can be taller than a page and has to
 * be split across pages.
 */
package obnolin;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;

public class NestedTables {
    public static void main(String[] args) {
        Document document = new Document();
        try {
            PdfWriter.getInstance(document,
                    new FileOutputStream("nested_table.pdf"));
            document.open();
            PdfPTable table = new PdfPTable(1);
            table.setWidthPercentage(100);
            // The first cell added becomes a header that iText repeats at the top of every page
            // the table spans.
            table.setHeaderRows(1);
            // With late splitting off, a row that does not fit is split on the current page
            // instead of first being moved to the next one.
            table.setSplitLate(false);
            PdfPCell cell = new PdfPCell(new Paragraph("Header of nested table"));
            cell.setGrayFill(0.7f);
            table.addCell(cell);
            for (int i = 1; i <= 10; i++) {
                // Only i = 3, 6 and 9 get the long-text table; the other seven rows get short
                // ones.
                if (i % 3 == 0) {
                    table.addCell(createNestedTable(true));
                } else {
                    table.addCell(createNestedTable(false));
                }
            }
            document.add(table);
        } catch (DocumentException e) {
            System.err.println(e.getMessage());
        } catch (IOException e) {
            System.err.println(e.getMessage());
        }
        // Runs after either catch as well, so the document is closed even when writing failed.
        document.close();
    }

    /**
     * Builds a two-column table: a first row spanning both columns, then "test" beside either
     * "test" or, when longText is true, a cell grown by 100 appended sentences.
     */
    protected static PdfPTable createNestedTable(boolean longText) {
        PdfPTable table = new PdfPTable(2);
        PdfPCell cell = new PdfPCell(new Phrase("cell with colspan 2"));
        cell.setColspan(2);
        table.setSplitLate(false);
        table.addCell(cell);
        table.addCell("test");
        if (longText) {
            PdfPCell cell2 = new PdfPCell(new Phrase("This is a test. "));
            for (int i = 0; i < 100; i++) {
                cell2.addElement(new Phrase("This is a test. "));
            }
            table.addCell(cell2);
        } else {
            table.addCell("test");
        }
        return table;
    }
}
