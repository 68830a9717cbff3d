// Stand-in for AndroidX Core's ActivityRecreator.LifecycleCheckCallbacks under the code's obfuscated name: watches the activity being relaunched.
package e0;

import android.app.Activity;

import app.activitylifecycle.ActivityLifecycleAdapter;

public final class h_2 extends ActivityLifecycleAdapter {
    public Object a;
    public Activity b;
    public boolean c;
    public boolean d;

    public h_2(Activity activity) {
        this.b = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.b == activity) {
            this.c = true;
        }
    }

    /**
     * No pause callback here, so no stop is ever queued, unlike ActivityRecreator.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.b == activity) {
            this.b = null;
            this.d = true;
        }
    }
}
