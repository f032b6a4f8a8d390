/*
 * Draws per-page decorations for an iText PDF report as page events. onOpenDocument prepares
 * fonts, a 30% opacity state and a small template kept for the total page count. onEndPage draws a
 * cover band on page 1 or a header band (plus a footer band for header layouts other than 0) on
 * later pages, then writes "Page N of" and places the template after it, then strokes a border
 * rectangle. onCloseDocument writes the final count into the template, so every page where it was
 * placed shows the same total. Colours are read from MainFrame.template into static fields at
 * class load; summaryPageOffset carries state from page to page.
 */
package obnolin;

import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.util.ArrayList;

public class ReportPageEvents extends PdfPageEventHelper {

   /**
    * Replaced with a new table on every page after the first.
    */
   public PdfPTable headerTable;
   /**
    * Graphics state with fill and stroke opacity set to 0.3 in onOpenDocument.
    */
   public PdfGState transparentState;
   /**
    * Placed after the "Page N of" text on each page but filled only in onCloseDocument, so each
    * page shows the final total.
    */
   public PdfTemplate totalPagesTemplate;
   public BaseFont helvetica;
   public BaseFont generic;
   public BaseFont boldFont;
   public PdfPTable coverTable;
   public boolean inspectionContract = false;
   /**
    * These statics are read once when the class loads, so later template colour changes do not
    * reach them; page 1's border reads the template directly instead.
    */
   public static Color headerBackground = MainFrame.template.getHeaderBackgroundColor();
   public static Color borderColor = MainFrame.template.getBorderColor();
   public static Color headerFontColor = MainFrame.template.headerFontColor;
	/**
	 * Static, so it is shared by every instance; while true each numbered page shows its physical
	 * page number minus one.
	 */
	public static boolean summaryPrinted = false;
	/**
	 * Number of the next summary page when the summary is not at the end; it starts at 1 and
	 * increases by one per summary page.
	 */
	int summaryPageOffset = 1;
	
	/**
	 * Gets the header font colour added each time page text is drawn with a header layout other
	 * than 0.
	 */
	ArrayList fontColorsUsed = new ArrayList();

    @Override
    public void onGenericTag(PdfWriter writer, Document document, Rectangle rect,
                             String text) {
        try {
            generic = BaseFont.createFont(BaseFont.HELVETICA, "winansi",false);
            PdfContentByte cb = writer.getDirectContentUnder();
            cb.beginText();
            cb.setFontAndSize(generic, 11);
            cb.showTextAligned(Element.ALIGN_LEFT,
                    String.valueOf(writer.getPageNumber()),
                    rect.left(), rect.bottom(), 0);
            System.out.println("Page# " + String.valueOf(writer.getPageNumber()) + text);
            cb.endText();
        }
        catch (Exception e) {
            throw new ExceptionConverter(e);
        }
    }



    @Override
    public void onOpenDocument(PdfWriter writer, Document document) {
        try {
            headerTable = new PdfPTable(2);
            //name, city on top line
            Phrase p = new Phrase();
		Chunk name = null;
		// Header layout 0 puts the inspector's company name on the left; any other layout uses the
		// client's first and last name.
		if (MainFrame.template.getReportHeaderLayout() == 0) {
		    name = new Chunk("  " + InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 16,Font.BOLDITALIC,headerFontColor));
		}
		else {
		    name = new Chunk("  " + ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText() ,new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor));
		}
            p.add(name);
            p.add(new Chunk("", new Font(Font.HELVETICA, 12, Font.NORMAL, Color.darkGray)));

            headerTable.getDefaultCell().setBackgroundColor(headerBackground);
            headerTable.getDefaultCell().setBorderWidth(0);
            headerTable.addCell(p);
            headerTable.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_RIGHT);
            String cityStateCountry = ClientInfoPanel.cityField.getText() + ", "+(((String) ClientInfoPanel.stateComboBox.getSelectedItem()).length() > 0 ? ", "+((String) ClientInfoPanel.stateComboBox.getSelectedItem()): "")+(((String)ClientInfoPanel.countryBox.getSelectedItem()).length() > 0 ? ", "+(String)ClientInfoPanel.countryBox.getSelectedItem() : "");
            headerTable.addCell(  new Phrase(new Chunk(cityStateCountry,
                    new Font(Font.TIMES_ROMAN, 16,Font.BOLDITALIC,headerFontColor)))   );

            coverTable = new PdfPTable(1);
		coverTable.getDefaultCell().setBackgroundColor(MainFrame.template.headerBackgroundColor);
		coverTable.getDefaultCell().setBorderWidth(0);
            coverTable.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_CENTER);
		Paragraph cell = new Paragraph();
		if (MainFrame.template.getPrintCompanyNameOnCover()) {
		    cell = new Paragraph(new Chunk(InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 24, Font.BOLDITALIC, headerFontColor)));
		}
		coverTable.addCell(cell);
		Paragraph p2 = null;
		if (inspectionContract) {
		    p2 = new Paragraph(new Chunk("Inspection Contract", new Font(Font.HELVETICA, 16, Font.NORMAL, headerFontColor)));
		}
		else {
		    p2 = new Paragraph(new Chunk(MainFrame.template.getCoverTitle(), new Font(Font.HELVETICA, 16, Font.NORMAL, headerFontColor)));
		}
		coverTable.addCell(p2);
            
		
            transparentState = new PdfGState();
            transparentState.setFillOpacity(0.3f);
            transparentState.setStrokeOpacity(0.3f);

            // The bounding box runs from -15 to 100 on both axes, so anything drawn up to 15
            // points left of or below the template's origin still falls inside it.
            totalPagesTemplate = writer.getDirectContentUnder().createTemplate(100, 100);
            totalPagesTemplate.setBoundingBox(new Rectangle(-15f, -15f, 100f, 100f));

            // Both fonts use the CP1252 encoding and are not embedded.
            helvetica = BaseFont.createFont("Helvetica", BaseFont.CP1252, false);
            boldFont = BaseFont.createFont("Times-Bold", BaseFont.CP1252, false);
        }
        catch(Exception e) {
            throw new ExceptionConverter(e);
        }

    }

    @Override
    public void onEndPage(PdfWriter writer, Document document) {
        PdfContentByte cb = writer.getDirectContentUnder();
        // Paired with the restoreState at the end of this method; a second pair inside wraps the
        // border drawing.
        cb.saveState();

        // For example, with left and right margins at 36 and 576, the band is 540 + 34 = 574 wide
        // and starts at x = 20, so it runs from 20 to 594; its top sits 20 points below the top
        // edge of the page.
        if (writer.getPageNumber() == 1) {
		coverTable = new PdfPTable(1);
		coverTable.getDefaultCell().setBackgroundColor(MainFrame.template.headerBackgroundColor);
		coverTable.getDefaultCell().setBorderWidth(0);
            coverTable.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_CENTER);
		Paragraph cell = new Paragraph();
		if (MainFrame.template.getPrintCompanyNameOnCover()) {
		    cell = new Paragraph(new Chunk(InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 24, Font.BOLDITALIC, headerFontColor)));
		}
		coverTable.addCell(cell);
		Paragraph p2 = null;
		if (inspectionContract) {
		    p2 = new Paragraph(new Chunk("Inspection Contract", new Font(Font.HELVETICA, 16, Font.NORMAL, headerFontColor)));
		}
		else {
		    p2 = new Paragraph(new Chunk(MainFrame.template.getCoverTitle(), new Font(Font.HELVETICA, 16, Font.NORMAL, headerFontColor)));
		}
		// Makes the cell height allow for descenders, so the title's lower strokes are not cut
		// off.
		coverTable.getDefaultCell().setUseDescender(true);
		coverTable.addCell(p2);
            coverTable.setTotalWidth(document.right() - document.left() + 34);
            // Row range 0 to -1 writes every row; the y coordinate is the table's top edge.
            coverTable.writeSelectedRows(0, -1,
                     document.left() - 16, document.getPageSize().height() - 20,
                    cb);
        }
        if (writer.getPageNumber() > 1) {
		headerTable = new PdfPTable(2);
		//name, city on top line
		Phrase p = new Phrase();
		Phrase p3 = new Phrase();
		Phrase p4 = new Phrase();
		Phrase p5 = new Phrase();
		Chunk name;
		Chunk sq = new Chunk("");
		Chunk tel = new Chunk("");
		Chunk fax = new Chunk("");
		if (MainFrame.template.getReportHeaderLayout() == 0) {
		    name = new Chunk("  " + InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 16,Font.BOLDITALIC,headerFontColor));
		}
		else {
		    name = new Chunk("  " + ClientInfoPanel.firstNameField.getText() + " " + ClientInfoPanel.lastNameField.getText() ,new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor));
		    //Draw the footer bar along the bottom edge
		    PdfPTable table = new PdfPTable(3);
		    p4.add(new Chunk(InspectorInfoPanel.companyDetailField.getText(), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor)));
		    p5.add(new Chunk(InspectorInfoPanel.companyNameField.getText(), new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor)));
		    table.getDefaultCell().setBackgroundColor(headerBackground);
	       table.getDefaultCell().setBorderWidth(0);
		    table.getDefaultCell().setUseDescender(true);
            table.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_LEFT);
		    table.addCell(p4);
		    table.addCell("");
		    table.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_RIGHT);
		    table.addCell(p5);
		    table.setTotalWidth(document.right() - document.left() + 34);
		    table.writeSelectedRows(0, -1,
		 		     document.left() - 16, 43,
		 		    cb);
		}
            
		p.add(name);
		p.add(new Chunk("", new Font(Font.HELVETICA, 12, Font.NORMAL, Color.darkGray)));
		
		headerTable.getDefaultCell().setBackgroundColor(headerBackground);
		headerTable.getDefaultCell().setBorderWidth(0);
	       headerTable.getDefaultCell().setUseDescender(true);
            headerTable.addCell(p);
            headerTable.getDefaultCell().setHorizontalAlignment(Cell.ALIGN_RIGHT);
            // State and country are added with ", " only when non-empty: city "Austin", state "TX"
            // and an empty country give "Austin, TX". A null selection in either combo box throws
            // NullPointerException at length().
            String cityStateCountry = ClientInfoPanel.cityField.getText() + (((String) ClientInfoPanel.stateComboBox.getSelectedItem()).length() > 0 ? ", "+((String) ClientInfoPanel.stateComboBox.getSelectedItem()): "")+(((String)ClientInfoPanel.countryBox.getSelectedItem()).length() > 0 ? ", "+(String)ClientInfoPanel.countryBox.getSelectedItem() : "");
            headerTable.addCell(  new Phrase(new Chunk(cityStateCountry,
                    new Font(Font.TIMES_ROMAN, 16, Font.BOLDITALIC, headerFontColor)))   );
            
            headerTable.getDefaultCell().setBackgroundColor(headerBackground);

            headerTable.setTotalWidth(document.right() - document.left() + 34);
            headerTable.writeSelectedRows(0, -1,
                    document.left() - 16, document.getPageSize().height() - 20,
                    cb);    
        }

        
       
        
        // The text stays empty on page 1, while MainFrame.reportBuilding is false, and for an
        // inspection contract, so an empty string is drawn.
        String text = "";
        if ((writer.getPageNumber() != 1) && (MainFrame.reportBuilding) && !inspectionContract) {
	    	//Not on the cover page
		if (summaryPrinted) {
		    text = "Page " + (writer.getPageNumber()-1) + " of";
		}
		else if (writer.getPageNumber() >= MainFrame.summaryStartPage) {
		    if (!MainFrame.template.getSummaryAtEnd()) {
			text = "Page " + (summaryPageOffset + MainFrame.pagesAfterCover) + " of";
			summaryPageOffset += 1;
		    }
		    else {
			text = "Page " + (writer.getPageNumber()-1) + " of";
		    }
                }
                else {
		    if (!MainFrame.template.getSummaryAtEnd()) {
			// Before the summary, with the summary not at the end, the summary page count is
			// added: physical page 3 with 2 summary pages shows "Page 4 of".
			text = "Page " + (writer.getPageNumber()+(MainFrame.summaryPageCount)-1) + " of";
		    }
		    else {
			text = "Page " + (writer.getPageNumber()-1) + " of";
		    }
                }
        }
            


	    // Layout 0 ends the text one "0" width left of the right margin, 10 points below the
	    // bottom margin, and places the template at exactly that point so the total follows the
	    // text; at 12 points a "0" is about 6.7 points wide.
	    if (MainFrame.template.getReportHeaderLayout() == 0) {
		float textBase = document.bottom() - 10;
            float textSize = helvetica.getWidthPoint(text, 12);
		cb.beginText();
		cb.setFontAndSize(helvetica, 12);

            float adjust = helvetica.getWidthPoint("0", 12);
            cb.setTextMatrix(document.right() - textSize - adjust, textBase);
            
		cb.showText(text);
		cb.endText();

            if (writer.getPageNumber() != 1 && MainFrame.reportBuilding) {
		    cb.addTemplate(totalPagesTemplate, document.right() - adjust, textBase);
            }
	    } else {
		float textBase = document.bottom() - 11;
		cb.beginText();
		cb.setFontAndSize(boldFont, 16);

		float adjust = boldFont.getWidthPoint("0", 16);
		// x is half the distance between the margins, not half the page width; the text is drawn
		// in 16-point bold in the header font colour.
		cb.setTextMatrix((document.right() - document.left()) / 2f, textBase);

		cb.setColorFill(headerFontColor);
		fontColorsUsed.add(headerFontColor);
		cb.showText(text);
		cb.endText();

		if (writer.getPageNumber() != 1 && MainFrame.reportBuilding) {
		    // The template goes after the text plus one "0" width at 16 points.
		    cb.addTemplate(totalPagesTemplate, (document.right() - document.left()) / 2f + boldFont.getWidthPoint(text, 16) + adjust, textBase);
		}
	    }
            
        cb.saveState();
        
        // Page 1 reads the template's border colour at this moment; later pages use the static
        // borderColor read at class load.
        if (writer.getPageNumber() == 1) {
            cb.setColorStroke(MainFrame.template.getBorderColor());
        }
        else {
            cb.setColorStroke(borderColor);
        }

        int borderThickness = MainFrame.template.getBorderThickness();
        if (borderThickness > 0) {
        	cb.setLineWidth(borderThickness);

        	cb.rectangle(20 - (borderThickness/2), 20 - (borderThickness/2), document.getPageSize().width() - 40 + borderThickness, document.getPageSize().height() - 40 + borderThickness);

        	cb.stroke();
        }
        cb.restoreState();
	if (inspectionContract) {
	    // In iText, margin changes made during a page take effect from the next page.
	    document.setMargins(36, 36, 48, 36);
	}
	cb.restoreState();
    }
    
    public void onStartPage(PdfWriter writer, Document document) {
    }

    @Override
    public void onCloseDocument(PdfWriter writer, Document document) {
        if(!inspectionContract) {
    	    if (MainFrame.template.reportHeaderLayout == 0) {
    			    System.out.println("total pages:" + writer.getPageNumber());
    			    totalPagesTemplate.beginText();
    			    totalPagesTemplate.setFontAndSize(helvetica, 12);
    			    totalPagesTemplate.setTextMatrix(0, 0);
    			    
                totalPagesTemplate.showText(" " + (writer.getPageNumber() - 2));
                           
    			    totalPagesTemplate.endText();
    	    }
    	    else {
    			    System.out.println("total pages:" + writer.getPageNumber());
    			    totalPagesTemplate.beginText();
    			    totalPagesTemplate.setFontAndSize(boldFont, 16);
    			    totalPagesTemplate.setColorFill(headerFontColor);
    			    totalPagesTemplate.setTextMatrix(0, 0);
    			    
        		// Totals below 10 are written with no leading space; totals of 10 or more get ten
        		// leading spaces.
        		if ((writer.getPageNumber() - 2) < 10) {
        		    System.out.println("Page number < 10");
        		    totalPagesTemplate.showText((writer.getPageNumber() - 2)+"");
        		}
        		else {
        		    String s = "";
        		    for (int i = 0; i < 10; i++) {
        			s = s + " ";
        		    }
        		    totalPagesTemplate.showText(s+(writer.getPageNumber() - 2));
        		}
    			    
    			    totalPagesTemplate.endText();
    	    }
        }
    }
}
