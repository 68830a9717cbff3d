// Stand-in for Glide's FileDescriptorLocalUriFetcher under the obfuscated name the code uses: a content URI's fetcher as a read-only file descriptor.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 extends e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
        super(resolver, uri, kind);
    }
}
