/*
 * A single-method predicate over File, where true selects the file.
 */
package v4;

import java.io.File;

/**
 * Chooses the files a file walk handles as a whole.
 */
public interface PathFilter {
    boolean accept(File file);
}
