// Stand-in for a part of Glide.
package r5;

import android.content.Context;

import q5.Fetcher;

/**
 * Loads a media URI either as a file, when its path can be read directly, or through the content
 * resolver, as dataClass.
 */
public final class FileFetcher implements Fetcher {
    public final Context context;
    public final Fetcher fileFetcher;
    public final Fetcher uriFetcher;
    public final Class dataClass;

    public FileFetcher(Context context, Fetcher fileFetcher, Fetcher uriFetcher, Class dataClass) {
        this.context = context.getApplicationContext();
        this.fileFetcher = fileFetcher;
        this.uriFetcher = uriFetcher;
        this.dataClass = dataClass;
    }
}
