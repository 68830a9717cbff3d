/*
 * Adapter whose a(Context) ignores the context and calls h_2.b on the stored activity.
 */
package androidx.activity;

import android.content.Context;

import androidx.fragment.app.b0_2;

public final class c_2 implements d.b_2 {
    public final h_2 a;

    public c_2(b0_2 activity) {
        this.a = activity;
    }

    @Override
    public final void a(Context context) {
        h_2.b(this.a);
    }
}
