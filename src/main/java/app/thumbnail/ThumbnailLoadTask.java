/*
 * Loads one file's thumbnail off the main thread through ThumbnailLoader and shows it in an
 * ImageView held only weakly, so a discarded view is not kept alive. The background step waits on
 * the loader's future. The main-thread step sets the drawable only if the task was not cancelled
 * and the view still exists.
 */
package app.thumbnail;

import app.logging.BrowserUtils;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import app.stream.StreamResolver;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Objects;

public final class ThumbnailLoadTask extends AsyncTask {
    public final File file;
    public final WeakReference imageRef;
    public final ThumbnailLoader loader;
    public final Drawable placeholder;
    public boolean done;

    public ThumbnailLoadTask(File file, ImageView imageView, ThumbnailLoader thumbnailLoader, Drawable drawable) {
        this.file = file;
        this.imageRef = new WeakReference(imageView);
        this.loader = thumbnailLoader;
        this.placeholder = drawable;
        this.done = false;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        File file = this.file;
        try {
            if (!isCancelled() && this.imageRef.get() != null) {
                // get blocks this worker thread until the loader's future finishes.
                return (Drawable) this.loader.loadThumbnail(file, this.placeholder).get();
            }
        } catch (InterruptedException ignored) {
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            Objects.toString(file);
            StreamResolver.buildUrl("a");
        }
        return null;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        Drawable drawable = (Drawable) result;
        if (drawable != null && !isCancelled() && this.imageRef.get() != null) {
            ((ImageView) this.imageRef.get()).setImageDrawable(drawable);
        }
        // done is set even when nothing was shown, so it marks only that the task finished.
        this.done = true;
    }
}
