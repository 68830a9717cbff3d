// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: LibraryVersionComponent.VersionExtractor.
package f6;

import android.content.Context;

/** Extracts a library version from the app context. */
public interface f_2 {
    String g(Context context);
}
