/*
 * Provides a static helper that builds an Intent for MasterActivity carrying an optional start
 * view and page URL.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import base.BaseActivity;

import callback.ActivityCallback;

import listener.SettingsListener;

import text.StringUtils;

import valnonix.apps.vd.activity.MasterActivity;

public abstract class BaseSettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener, SettingsListener, ActivityCallback {
    public static Intent createIntent(Context context, String startView, String url) {
        Intent intent = new Intent(context, MasterActivity.class);
        // Each extra is written only when StringUtils.isNotEmpty accepts it; otherwise the key is
        // left out of the Intent.
        if (StringUtils.isNotEmpty(startView)) {
            intent.putExtra("APP_START_VIEW", startView);
        }
        if (StringUtils.isNotEmpty(url)) {
            intent.putExtra("current_page_url", url);
        }
        return intent;
    }
}
