// Stand-in for the Mobile Ads SDK's initialization flags (obfuscated name): both background-thread initializations are off, so it runs on the calling thread.
package com.google.android.gms.internal.ads;

public final class ff_2 {
    public static final ff_2 a = new ff_2(false);
    public static final ff_2 b = new ff_2(false);

    final Object value;

    public ff_2(Object value) {
        this.value = value;
    }

    public final Object m() {
        return value;
    }
}
