// Stand-in for com.bumptech.glide.RequestManager under the obfuscated name the code uses: a is the Glide instance, b the context requests load in.
package com.bumptech.glide;

import android.content.Context;

public class p_2 {
    public final b_2 a;
    public final Context b;

    public p_2(b_2 glide, Context context) {
        this.a = glide;
        this.b = context;
    }
}
