/*
 * Makes MediaMetadataRetriever usable in try-with-resources, with close calling release, and sends
 * finalization through releaseSafely.
 */
package app.thumbnail;

import android.media.MediaMetadataRetriever;
import android.os.Build;

import java.io.IOException;

public final class SafeMetadataRetriever extends MediaMetadataRetriever implements AutoCloseable {
    // The superclass finalizer is skipped on API levels 29 to 34.
    public final void releaseSafely() throws Throwable {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk != 29 && sdk != 30 && sdk != 31 && sdk != 32 && sdk != 33 && sdk != 34) {
            super.finalize();
        }
    }

    @Override // java.lang.AutoCloseable
    public final void close() throws IOException {
        release();
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        releaseSafely();
    }
}
