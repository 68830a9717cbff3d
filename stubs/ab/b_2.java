// Stand-in for the remote config service's client, one per process: it keeps the app's default values, the fetched and the activated values. With no
// config server, a fetch answers with no values of its own, so the app's defaults apply.
package ab;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.logging.BrowserUtils;
import bb.c_2;
import bb.g_2;
import bb.h_2;
import bb.j_2;

public final class b_2 {
    private static b_2 instance;

    public final Context a;
    public final Executor c = Executors.newSingleThreadExecutor();
    public final c_2 f = new c_2();
    public final g_2 g;
    public final h_2 h;

    private b_2(Context context) {
        this.a = context;
        this.g = new g_2(this.c, new c_2(), new j_2(context.getSharedPreferences("remote_config_settings", Context.MODE_PRIVATE)));
        this.h = new h_2(new c_2(), this.f);
    }

    public static synchronized b_2 a() {
        if (instance == null) {
            instance = new b_2(BrowserUtils.application);
        }
        return instance;
    }
}
