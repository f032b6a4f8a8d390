package obnolin;

import java.io.File;

/**
 * Where a document is printed in the report: before the section with the given pane id, or on
 * that section's page when printOnSamePage is set.
 */
public class DocumentTemplateLocation {

	String paneID;
	String fileName;
	boolean printOnSamePage = false;

	public DocumentTemplateLocation() {
	}

	public DocumentTemplateLocation(String paneID, String fileName) {
		this.paneID = paneID;
		this.fileName = fileName;
	}

	public boolean documentFileExists() {
		return new File("./Data/Documents/" + fileName).exists();
	}

	public String getPaneID() {
		return paneID;
	}

	public void setPaneID(String paneID) {
		this.paneID = paneID;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public boolean getPrintOnSamePage() {
		return printOnSamePage;
	}

	public void setPrintOnSamePage(boolean printOnSamePage) {
		this.printOnSamePage = printOnSamePage;
	}
}
