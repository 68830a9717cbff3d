// Stand-in for a part of AndroidX Media3.
package upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Turns a loaded response into an object.
 */
public interface ResponseParser {
    Object parse(Uri uri, InputStream input) throws IOException;
}
