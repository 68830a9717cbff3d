// Stand-in for the Google Mobile Ads SDK's background initialization task under the obfuscated name the code uses.
package z6;

import android.content.Context;

public final class g2_2 implements Runnable {
    public final j2_2 initializer;
    public final Context context;
    public final int kind;

    public g2_2(j2_2 initializer, Context context, int kind) {
        this.initializer = initializer;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.initializer.i(this.context);
    }
}
