// Stand-in for the executors of the Google Mobile Ads SDK under the obfuscated name the code uses: f runs a future's callbacks directly on the thread that
// completes it.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class bs {
    public static final Executor f = Runnable::run;
}
