package display;

import android.net.Uri;

/**
 * A media-store table and the selections the downloads component deletes its rows by:
 * query matches one file, projection every file below a folder.
 */
public final class DisplayOptions {
    public final Object uri;
    public final Object query;
    public final Object projection;

    public DisplayOptions(Uri uri) {
        this.uri = uri;
        this.query = "_data=?";
        this.projection = "_data LIKE ?";
    }
}
