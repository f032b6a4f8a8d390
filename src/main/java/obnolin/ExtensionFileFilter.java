/*
 * Accepts directories and files whose lower-cased extension is a key in a table, and builds a
 * file-chooser description that lists those extensions. addExtension stores each extension in
 * lower case and getExtension lower-cases the file's extension, so matching ignores case. The full
 * description is cached, and addExtension and setDescription reset the cache.
 */
package obnolin;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter extends FileFilter {
    private static String typeUnknownDescription = "Type Unknown";
    private static String hiddenFileDescription = "Hidden File";


    /**
     * Only the keys matter; each extension maps to this filter, which serves as a non-null marker
     * for the lookup in accept.
     */
    private Hashtable extensions = null;
    private String description = null;
    private String fullDescription = null;
    private boolean extensionListInDescription = true;


    public ExtensionFileFilter() {
        extensions = new Hashtable();
    }


    public ExtensionFileFilter(String[] filters, String description) {
        this();
        for (int i = 0; i < filters.length; i++) {
            // add filters one by one
            addExtension(filters[i]);
        }
        if (description != null) {
            setDescription(description);
        }
    }

    @Override
    public boolean accept(File f) {
        if (f != null) {
            if (f.isDirectory()) {
                return true;
            }
            // A file with no extension gives null, which is rejected here rather than looked up,
            // because a Hashtable lookup with a null key throws.
            String extension = getExtension(f);
            if (extension != null && extensions.get(getExtension(f)) != null) {
                return true;
            };
        }
        return false;
    }

    public String getExtension(File f) {
        if (f != null) {
            String filename = f.getName();
            int i = filename.lastIndexOf('.');
            // A dot is needed after the first character and before the last: "Photo.JPG" gives
            // "jpg", while ".profile" and "name." give null.
            if (i > 0 && i < filename.length() - 1) {
                return filename.substring(i + 1).toLowerCase();
            };
        }
        return null;
    }

    public void addExtension(String extension) {
        if (extensions == null) {
            extensions = new Hashtable(5);
        }
        extensions.put(extension.toLowerCase(), this);
        fullDescription = null;
    }


    @Override
    public String getDescription() {
        if (this.fullDescription == null) {
            if (this.description == null || isExtensionListInDescription()) {
                // With description "Images" and extensions jpg and png this yields "Images (.jpg,
                // .png)", in the order the table enumerates its keys; with no description the text
                // starts with "(".
                this.fullDescription = description == null ? "(" : description + " (";
                // build the description from the extension list
                Enumeration extensions = this.extensions.keys();
                if(extensions.hasMoreElements()) {
                    fullDescription += "." + (String) extensions.nextElement();
                    while (extensions.hasMoreElements()) {
                        fullDescription += ", ." + (String) extensions.nextElement();
                    }
                }
                fullDescription += ")";
            } else {
                this.fullDescription = this.description;
            }
        }
        return this.fullDescription;
    }

    public void setDescription(String description) {
       this.description = description;
       this.fullDescription = null;
   }

   public boolean isExtensionListInDescription() {
       return extensionListInDescription;
   }

}
