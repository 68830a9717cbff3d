// Stand-in for the Mobile Ads SDK's executors (obfuscated name): background executors for its initialization.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class pr {
    public static final Executor a = Executors.newSingleThreadExecutor();
    public static final Executor b = Executors.newSingleThreadExecutor();

    private pr() {
    }
}
