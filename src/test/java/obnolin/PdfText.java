package obnolin;

import java.io.File;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;

/** Reads the text of a PDF the program wrote, for the tests. */
public class PdfText {

	public static String of(File pdf) throws Exception {
		PDDocument document = PDDocument.load(pdf);
		try {
			return new PDFTextStripper().getText(document);
		} finally {
			document.close();
		}
	}
}
