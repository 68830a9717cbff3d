// Stand-in for a part of AndroidX Media3 (ExoPlayer) under the obfuscated name the code uses: a playlist loader: F a refresh is scheduled, b loads a
// URI.
package f2;

import android.net.Uri;

public abstract class b_2 {
    public boolean F;

    public abstract void b(Uri uri);
}
