/*
 * Keeps a flag of whether the activity is resumed, which subclasses and callers read through
 * isLifecycleResumed.
 */
package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens: an AppCompat activity that knows whether it is resumed.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private boolean lifecycleResumed;

    @Override
    protected void onResume() {
        super.onResume();
        // Set only after super.onResume has completed.
        this.lifecycleResumed = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause, so code that runs during the pause already reads false.
        this.lifecycleResumed = false;
        super.onPause();
    }

    /** True between onResume and onPause. */
    public final boolean isLifecycleResumed() {
        return this.lifecycleResumed;
    }
}
