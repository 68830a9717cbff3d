// Stand-in for Glide's LocalUriFetcher under the obfuscated name the code uses: the fetcher of a content URI, which the code makes but never runs; the
// subclasses say what it would open.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public abstract class e_2 {
    final ContentResolver resolver;
    final Uri uri;
    final int kind;

    /**
     * Only keeps its arguments; Glide's fetcher also loads data.
     */
    public e_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}
