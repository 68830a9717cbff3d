/*
 * Serves as the callback for FileTreeVisitor: mode 0 gathers every visited file into an ArrayList
 * held in files, while mode 1 starts with files null and replaces it with a visited video or image
 * File.
 */
package media;

import app.logging.BrowserUtils;

import app.media.files.FilePaths;
import app.media.files.FileType;
import app.media.files.FileTypes;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Mode 0 collects every visited file into a list; mode 1 keeps a visited
 * video or image file.
 */
public final class FileScanner extends BrowserUtils {

    public int mode;
    public Serializable files;

    public FileScanner(int mode) {
        this.mode = mode;
        if (mode != 1) {
            files = new ArrayList<>();
        }
    }

    public FileScanner(Object unused) {
        this(1);
    }

    public FileScanner() {
        this(0);
    }

    @Override
    public int getPriority(File file) {
        if (mode == 0 && file.isDirectory()) {
            // In mode 0, a directory containing a .nomedia marker gets priority 2; everything
            // else, including every file in mode 1, gets 1.
            return new File(file, ".nomedia").exists() ? 2 : 1;
        } else {
            return 1;
        }
    }

    @Override
    public int visitFile(File file) {
        if (mode == 0) {
            ((ArrayList) files).add(file);
            return 1;
        }
        String extension = FilePaths.getExtensionName(file.getName());
        if (FileTypes.isType(extension, FileType.VIDEO) || FileTypes.isType(extension, FileType.IMAGE)) {
            files = file;
            // Returns 3 on a match instead of the usual 1.
            return 3;
        }
        return 1;
    }
}
