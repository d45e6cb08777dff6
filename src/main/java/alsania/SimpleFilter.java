/*
 * File filter of the advertisement and query choosers: it shows folders, so the user can move
 * through them, and files whose names end in "." plus the extension.
 */
package alsania;

import java.io.File;
import javax.swing.filechooser.FileFilter;

public class SimpleFilter extends FileFilter {

    private String extension;
    private String description;

    public SimpleFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().endsWith("." + extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
