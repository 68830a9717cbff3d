// Stand-in for a part of Glide.
package diskcache;

import java.io.File;

import engine.CacheWriter;
import keys.CacheKey;

/**
 * Files cached on disk by key.
 */
public interface DiskCache {
    File getFile(CacheKey key);

    void putFile(CacheKey key, CacheWriter writer);

    void clear();
}
