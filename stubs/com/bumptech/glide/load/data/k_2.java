// Stand-in for Glide's AssetPathFetcher under the obfuscated name the code uses: the fetcher of an app asset (kind 0 a stream, 1 a file descriptor),
// which the code makes but never runs.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class k_2 {
    final AssetManager assets;
    final String path;
    final int kind;

    public k_2(AssetManager assets, String path, int kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
