// Stand-in for a part of Glide under the obfuscated name the code uses: DecodeJob, with its disk cache and the pool it goes back to.
package decode;

import cache.DiskCacheSource;

public final class DecodeTask {
    public final DiskCacheSource diskCacheSource;
    public final sync.Pool pool;

    public DecodeTask(DiskCacheSource diskCacheSource, sync.Pool pool) {
        this.diskCacheSource = diskCacheSource;
        this.pool = pool;
    }
}
