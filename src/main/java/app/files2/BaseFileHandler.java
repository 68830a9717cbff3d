/*
 * Adapts file-tree visit events to a DatabaseAccess processor, passing each file together with the
 * Downloads owner. onFileReady skips the root directory itself, getPriority processes a file only
 * when the PathFilter accepts it and then returns 2 (otherwise 1), and visitFile processes every
 * file and returns 1.
 */
package app.files2;

import app.extractor.DatabaseAccess;
import app.logging.BrowserUtils;

import media.Downloads;

import java.io.File;

import v4.PathFilter;

public abstract class BaseFileHandler extends BrowserUtils {
    
    public final File rootDir;
    
    /**
     * Typed as FileProcessor but set only from the DatabaseAccess constructor argument, so the
     * casts below cannot fail.
     */
    public final FileProcessor handler;
    
    public final Downloads owner;
    
    public final PathFilter filter;
    
    public BaseFileHandler(Downloads owner, String rootDir, DatabaseAccess handler, PathFilter filter) {
        super();
        this.owner = owner;
        this.rootDir = new File(rootDir);
        this.handler = handler;
        this.filter = filter;
    }
    
    @Override
    public final void onFileReady(File file) {
        if (!file.equals(rootDir)) {
            ((DatabaseAccess) handler).processFile(file, owner);
        }
    }
    
    @Override
    public final int getPriority(File file) {
        if (filter.accept(file)) {
            ((DatabaseAccess) handler).processFile(file, owner);
            return 2;
        }
        return 1;
    }
    
    @Override
    public final int visitFile(File file) {
        ((DatabaseAccess) handler).processFile(file, owner);
        return 1;
    }
}
