// Stand-in for Glide's DataRewinder under the obfuscated name the code uses: a() rewinds the data and returns it, d() cleans up.
package com.bumptech.glide.load.data;

public interface g_2 {
    Object a();

    void d();
}
