/*
 * Called once for every visited file, together with the Downloads owner that records can be
 * updated through.
 */
package app.files2;

import java.io.File;

/**
 * Does the work for each file a BaseFileHandler visits.
 */
public interface FileProcessor {
    void processFile(File file, media.Downloads owner);
}
