// Stand-in for a part of Glide.
package engine;

import java.io.File;

/**
 * Writes the data of a cache entry to its file.
 */
public interface CacheWriter {
    boolean write(File file);
}
