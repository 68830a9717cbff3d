// Stand-in for a merged helper of Glide under the obfuscated name the code uses. a() is the app-wide ad state: c turns true once the ad SDK reports
// itself initialized (ads may then be shown to this unpaid user), b marks that its start was posted, A holds the banner slots to refresh then.
// new a_2(1) is the download connectivity requirement (b: needs an unmetered network, c: needs any network, A: the network checker).
package com.bumptech.glide.manager;

import java.util.ArrayList;
import java.util.List;

import app.net.NetworkChecker;
import lifecycle.LifecycleListener;
import settings2.AppSettings;

public final class a_2 implements LifecycleListener {
    private static a_2 instance;

    public final int kind;
    public boolean b;
    public boolean c;
    public Object A = new ArrayList<>();
    boolean foreground;

    public a_2(int kind) {
        this.kind = kind;
        if (kind == 1) {
            A = new NetworkChecker();
            j();
        }
    }

    // Kind 1: re-reads the download interface setting ("WIFI" or "ANY"); only Wi-Fi is then required, or any network.
    public final void j() {
        b = !"ANY".equals(AppSettings.preferences.getString("downloadInterface", "WIFI"));
        c = false;
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2(0);
        }
        return instance;
    }

    // Adds a slot or listener to be refreshed once ads are ready.
    public final void f(Object listener) {
        List list = (List) A;
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    // Forgets the posted start so that the next screen start posts it again if ads are not ready yet.
    public final void b() {
        if (!c) {
            b = false;
        }
    }

    @Override
    public void onEnterForeground() {
        foreground = true;
    }

    @Override
    public void onEnterBackground() {
        foreground = false;
    }
}
