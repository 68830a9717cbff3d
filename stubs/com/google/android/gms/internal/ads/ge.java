// Stand-in for the Mobile Ads SDK's flag registry (com.google.android.gms.internal.ads, obfuscated name): flag keys, each off in this stand-in.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ge {
    public static final String H9 = "gads:webview:init_enabled";
    public static final String N7 = "gads:overlay:resume_check";
    public static final String w9 = "gads:init:background_thread";
    public static final String y8 = "gads:signals:enabled";
    public static final String z8 = "gads:signals:max_attempts";

    static Context context;

    private ge() {
    }

    // Keeps the application context for the flags.
    public static void a(Context app) {
        context = app.getApplicationContext();
    }
}
