package app.thumbnail;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import work.CachedThumbnailCallable;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import app.extractor.SiteExtractor;

import jobs.ThumbnailCallable;

import prefs.DownloadSettings;

/**
 * Hands out thumbnail futures per file, reusing a running task for the same file.
 */
public final class ThumbnailLoader {
    public final ContentResolver contentResolver;
    public final ThumbnailHelper thumbnailHelper;
    public final com.bumptech.glide.h_2 imageCache;
    public final DownloadSettings mediaStore;
    public final SiteExtractor persistence;
    public final Resources resources;
    /**
     * Keyed by File; an entry is removed once its load has run, so only running loads stay in the
     * map.
     */
    public final HashMap tasks = new HashMap(4);

    public ThumbnailLoader(Activity activity, SiteExtractor siteExtractor, com.bumptech.glide.h_2 cache) {
        this.resources = activity.getResources();
        this.contentResolver = activity.getContentResolver();
        this.thumbnailHelper = new ThumbnailHelper(activity);
        this.mediaStore = new DownloadSettings(activity);
        this.persistence = siteExtractor;
        this.imageCache = cache;
    }

    /**
     * Synchronized so two callers for one file get the same future; since run() happens inside,
     * the lock is held during the whole load.
     */
    public final synchronized Future loadThumbnail(File file, Drawable drawable) {
        if (this.tasks.containsKey(file)) {
            return (Future) this.tasks.get(file);
        }
        // Cached files are served directly and not kept in the task map.
        if (this.imageCache.b(file)) {
            // Cache hits run right away and are not stored, so each cache hit builds a fresh
            // future.
            CachedThumbnailCallable cachedCallable = new CachedThumbnailCallable(this, 3, file);
            FutureTask futureTask = new FutureTask(cachedCallable);
            futureTask.run();
            return futureTask;
        }
        ThumbnailCallable callable = new ThumbnailCallable(this, file, drawable, 2);
        FutureTask futureTask2 = new FutureTask(callable);
        // Put in the map before running so a repeat request while loading returns this same
        // future.
        this.tasks.put(file, futureTask2);
        futureTask2.run();
        this.tasks.remove(file);
        return futureTask2;
    }
}
