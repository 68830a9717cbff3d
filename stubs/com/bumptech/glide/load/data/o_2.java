// Stand-in for Glide's StreamLocalUriFetcher under the obfuscated name the code uses: a content URI's fetcher as an input stream.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class o_2 extends e_2 {
    public o_2(ContentResolver resolver, Uri uri, int kind) {
        super(resolver, uri, kind);
    }
}
