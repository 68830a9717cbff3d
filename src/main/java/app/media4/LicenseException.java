/*
 * Turns a failed license fetch into an IOException that keeps only the cause; the spec, URI,
 * headers and byte count are not stored.
 */
package app.media4;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

import datasource.DataSpec;

public final class LicenseException extends IOException {
    public LicenseException(DataSpec dataSpec, Uri uri, Map map, long l, Exception exception) {
        super(exception);
    }
}
