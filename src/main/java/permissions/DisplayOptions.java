/*
 * Exactly one of activity and fragment is set and the other is null, which tells later code which
 * one to ask through. DownloadSettings is built from a context in both cases.
 */
package permissions;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import config.DownloadSettings;

/**
 * Asks for the storage permission on behalf of a screen: through the activity when one is set,
 * otherwise through the fragment; the answer comes back with request code 501.
 */
public final class DisplayOptions {
    public final Object activity;
    public final Object fragment;
    public final Object settings;

    /**
     * A fragment needs a context passed alongside it to build the settings.
     */
    public DisplayOptions(Context context, Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
        this.settings = new DownloadSettings(context);
    }

    /**
     * The activity also serves as the settings' context.
     */
    public DisplayOptions(Activity activity) {
        this.activity = activity;
        this.fragment = null;
        this.settings = new DownloadSettings(activity);
    }
}
