package obnolin;

/**
 * A document the inspector wrote, saved as XML under ./Data/Documents: its name, its HTML text
 * and the file it is kept in.
 */
public class DocumentData {

	String documentName = "";
	String documentText = "";
	String fileName = "";

	public DocumentData() {
	}

	public String getDocumentName() {
		return documentName;
	}

	public void setDocumentName(String documentName) {
		this.documentName = documentName;
	}

	public String getDocumentText() {
		return documentText;
	}

	public void setDocumentText(String documentText) {
		this.documentText = documentText;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
}
