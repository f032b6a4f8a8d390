package obnolin;

import java.awt.Color;
import java.io.File;

import com.lowagie.text.FontFactory;

/**
 * A font choice saved with the template: family, size, AWT style and colour, with the name of
 * what it is used for.
 */
public class FontInfo {

	String name = "";
	String fontFamilyName = "Helvetica";
	float fontSize = 12f;
	int fontStyle = java.awt.Font.PLAIN;
	Color fontColor = Color.BLACK;
	static boolean subfoldersRegistered = false;

	public FontInfo() {
	}

	public void LoadFontInfo(String familyName, float size, int style, Color color) {
		fontFamilyName = familyName;
		fontSize = size;
		fontStyle = style;
		fontColor = color;
	}

	public java.awt.Font getAWTFont() {
		return new java.awt.Font(fontFamilyName, fontStyle, (int) fontSize);
	}

	/**
	 * The AWT style values (plain 0, bold 1, italic 2) are iText's too. iText registers the system
	 * font folders without their subfolders, where Linux keeps its fonts: a family it does not know
	 * is looked for there once.
	 */
	public com.lowagie.text.Font getITextFont() {
		if (!subfoldersRegistered && !FontFactory.isRegistered(fontFamilyName)) {
			subfoldersRegistered = true;
			registerSubfolders(new File("/usr/share/fonts"));
		}
		return FontFactory.getFont(fontFamilyName, fontSize, fontStyle, fontColor);
	}

	static void registerSubfolders(File folder) {
		File[] files = folder.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].isDirectory()) {
				FontFactory.registerDirectory(files[i].getPath());
				registerSubfolders(files[i]);
			}
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFontFamilyName() {
		return fontFamilyName;
	}

	public void setFontFamilyName(String fontFamilyName) {
		this.fontFamilyName = fontFamilyName;
	}

	public float getFontSize() {
		return fontSize;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public Color getFontColor() {
		return fontColor;
	}

	public void setFontColor(Color fontColor) {
		this.fontColor = fontColor;
	}
}
