/*
 * Receives media scanner results and acts only on scans that produced a content URI; a null URI is
 * ignored.
 */
package media;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.stream.StreamResolver;

import display.DisplayOptions;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (uri != null) {
            DisplayOptions filesTable = Downloads.filesTable;
            StreamResolver.buildUrl("d");
        }
    }
}
