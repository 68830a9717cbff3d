// Stand-in for the FontRequest metadata loader of AndroidX Emoji2 under its obfuscated name: the context and the font request the emoji font is asked
// for.
package androidx.emoji2.text;

import android.content.Context;

public class s_2 {
    public final Context context;
    public final Object request;

    public s_2(Context context, Object request) {
        this.context = context.getApplicationContext();
        this.request = request;
    }
}
