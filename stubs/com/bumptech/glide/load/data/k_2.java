// Stand-in for Glide's AssetPathFetcher under the obfuscated name the code uses: a() opens an asset of the app as a stream (kind 0) or a file descriptor
// (kind 1), d() closes it.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import java.io.Closeable;
import java.io.IOException;

public class k_2 {
    final AssetManager assets;
    final String path;
    final int kind;
    Closeable data;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }

    public final Object a() throws IOException {
        data = kind == 0 ? assets.open(path) : assets.openFd(path);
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
