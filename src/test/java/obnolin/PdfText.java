package obnolin;

import java.io.File;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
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

	/** The pages whose graphics states are saved (q) more often than restored (Q). */
	public static int unbalancedPages(File pdf) throws Exception {
		PDDocument document = PDDocument.load(pdf);
		try {
			int unbalanced = 0;
			for (PDPage page : document.getPages()) {
				int depth = 0;
				PDFStreamParser parser = new PDFStreamParser(page);
				parser.parse();
				for (Object token : parser.getTokens()) {
					if (token instanceof Operator) {
						String name = ((Operator) token).getName();
						depth += name.equals("q") ? 1 : name.equals("Q") ? -1 : 0;
					}
				}
				unbalanced += depth != 0 ? 1 : 0;
			}
			return unbalanced;
		} finally {
			document.close();
		}
	}
}
