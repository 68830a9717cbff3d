// Stand-in for Glide's LocalUriFetcher under the obfuscated name the code uses: opens a content URI through a content resolver (a()) and closes what it
// opened (d()); the subclasses say what is opened.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.Closeable;
import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class e_2 {
    final ContentResolver resolver;
    final Uri uri;
    final int kind;
    Closeable data;

    public e_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    abstract Closeable open(ContentResolver resolver, Uri uri) throws FileNotFoundException;

    public final Object a() throws FileNotFoundException {
        data = open(resolver, uri);
        if (data == null) {
            throw new FileNotFoundException("Failed to open uri: " + uri);
        }
        return data;
    }

    public final void d() {
        if (data != null) {
            try {
                data.close();
            } catch (IOException ignored) {
            }
            data = null;
        }
    }
}
