/*
 * Callable wrapper for a cache lookup: call returns whatever loader.imageCache.get gives for the
 * file and does no loading of its own.
 */
package work;

import java.io.File;
import java.util.concurrent.Callable;

import app.thumbnail.ThumbnailLoader;

/**
 * Kind 3: the thumbnail the loader's cache already holds for the file.
 */
public final class CachedThumbnailCallable implements Callable {
    public final ThumbnailLoader loader;
    public final int kind;
    public final File file;

    public CachedThumbnailCallable(ThumbnailLoader loader, int kind, File file) {
        this.loader = loader;
        this.kind = kind;
        this.file = file;
    }

    @Override
    public Object call() {
        return this.loader.imageCache.get(this.file);
    }
}
