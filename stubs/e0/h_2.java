// Stand-in for AndroidX Core's ActivityRecreator.LifecycleCheckCallbacks under the code's obfuscated name: watches the activity being relaunched.
package e0;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class h_2 implements Application.ActivityLifecycleCallbacks {
    public Object a;
    public Activity b;
    public boolean c;
    public boolean d;

    public h_2(Activity activity) {
        this.b = activity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (this.b == activity) {
            this.c = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.b == activity) {
            this.b = null;
            this.d = true;
        }
    }
}
