// Stand-in for Glide's FileDescriptorLocalUriFetcher under the obfuscated name the code uses: opens a content URI as a read-only file descriptor.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;

public class a_2 extends e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
        super(resolver, uri, kind);
    }

    @Override
    Closeable open(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return resolver.openFileDescriptor(uri, "r");
    }
}
