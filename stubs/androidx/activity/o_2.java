// Stand-in for androidx.activity.OnBackPressedDispatcher (AndroidX Activity) under its obfuscated name: b() dispatches a back press; with no callback
// registered (the code registers none) it runs the activity's default back handling.
package androidx.activity;

public class o_2 {
    final Runnable fallback;

    public o_2(Runnable fallback) {
        this.fallback = fallback;
    }

    public final void b() {
        // Registered callbacks are never consulted here, unlike AndroidX, so the fallback always
        // runs.
        if (fallback != null) {
            fallback.run();
        }
    }
}
