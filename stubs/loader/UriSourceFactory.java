// Stand-in for a part of Glide.
package loader;

import android.net.Uri;

/**
 * Makes the fetcher of one content URI.
 */
public interface UriSourceFactory {
    com.bumptech.glide.load.data.e_2 createUriFetcher(Uri uri);
}
