/*
 * Runs NestedTables.main after deleting any old nested_table.pdf, then counts the phrase; split
 * with limit -1 keeps trailing empty pieces, so xAyA split on A gives 3 pieces, which is 2 hits.
 */
package obnolin;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.junit.Test;

public class NestedTablesTest {

	@Test
	public void writesTheNestedTablePdf() throws Exception {
		File pdf = new File("nested_table.pdf");
		pdf.delete();
		NestedTables.main(new String[0]);
		String text = PdfText.of(pdf);
		assertEquals(10, text.split("cell with colspan 2", -1).length - 1);
	}
}
