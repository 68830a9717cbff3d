// Stand-in for com.bumptech.glide.Glide's singleton under the obfuscated name the code uses: a(context) gives the one instance, whose retriever B
// gives the request manager (p_2) of a context.
package com.bumptech.glide;

import android.content.Context;

public class b_2 {
    static b_2 instance;

    public final Context context;
    public final Retriever B = new Retriever();

    b_2(Context context) {
        this.context = context;
    }

    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context.getApplicationContext());
        }
        return instance;
    }

    public final class Retriever {
        public p_2 b(Context context) {
            // Makes a new manager each call; Glide's retriever reuses one per context.
            return new p_2(b_2.this, context);
        }
    }
}
