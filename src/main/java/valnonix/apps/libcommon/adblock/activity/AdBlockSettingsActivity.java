/*
 * Hosts the ad-block settings screen. onCreate reads an optional page URL from the launching
 * intent and passes it on, empty when absent, to a preference fragment, which it adds only when
 * the content frame is empty. The fragment inflates the preference XML and hooks click handlers to
 * three entries. From onCreate until onDestroy the activity listens to the shared preferences.
 * When adBlockEnable or minerBlockEnable changes it starts a filter download if no filter lists
 * are loaded yet. Turning miner blocking off can also show a warning dialog, unless a stored flag
 * says it was already shown.
 */
package valnonix.apps.libcommon.adblock.activity;

import config.remote.RemoteConfig;

import app.logging.BrowserUtils;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.preference.Preference;

import app.adblock.FilterUpdateTask;

import base.BaseActivity;

import java.util.concurrent.locks.ReentrantReadWriteLock;

import valnonix.apps.vd.R;

import app.dialog.DialogFactory;

import lifecycle.ActivityLifecycleHelper;

import settings.PreferenceScreenManager;
import settings.PreferenceFragmentBase;

import interception.RequestInterceptor;
import interception.ResourceFilter;
import interceptor.MinerBlockSettings;

import adblock.DialogClickListener;
import adblock.PreferenceClickListener;
import app.state.DialogStateStore;
import app.store.LockedStore;
import app.store.NullStore;
import app.stream.StreamResolver;
import text.StringUtils;

public class AdBlockSettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Preference fragment for the screen, built inside the activity's settings content frame.
     */
    public static class AdBlockSettingsFragment extends PreferenceFragmentBase {
        @Override // settings.PreferenceFragmentBase
        public final void onCreatePreferences(String rootKey) {
            PreferenceScreenManager preferenceManager = this.preferenceManager;
            // The manager is only set once the base class's onCreate has run, so calling this any
            // earlier fails fast with a RuntimeException.
            if(preferenceManager == null) {
                throw new RuntimeException("This should be called after super.onCreate.");
            }
            // Inflates settings_adblock into the manager's existing root screen and makes that the
            // fragment's screen, so the lookups below find its keys.
            setPreferenceScreen(preferenceManager.inflateFromResource(this.requireContext(), R.xml.settings_adblock, this.preferenceManager.preferenceScreen));
            Preference preference = this.preferenceManager.preferenceScreen.findPreference("adBlockFilterListUpdate");
            // All three entries use the same listener class with this fragment, told apart only by
            // the index 0, 1 or 2.
            preference.C = new PreferenceClickListener(this,0);
            Preference preference1 = this.preferenceManager.preferenceScreen.findPreference("adBlockWhiteList");
            preference1.C = new PreferenceClickListener(this,1);
            Preference preference2 = this.preferenceManager.preferenceScreen.findPreference("adBlockFilterListManage");
            preference2.C = new PreferenceClickListener(this,2);
        }
    }

    @Override  // android.app.Activity
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = this.getIntent().getExtras();
        // Missing extras and a missing key both end up as an empty string, so the fragment
        // argument is never null.
        String pageUrl = extras == null ? null : extras.getString("CURRENT_PAGE_URL_PARAM");
        String currentPageUrl = pageUrl == null ? "" : pageUrl;
        AdBlockSettingsFragment _fragmentSettings = new AdBlockSettingsFragment();
        Bundle arguments = new Bundle();
        arguments.putString("CURRENT_PAGE_URL_PARAM", currentPageUrl);
        _fragmentSettings.setArguments(arguments);
        StringUtils.setActivityLayout(this, R.layout.settings_activity);
        FragmentManager _fragmentManager = this.getSupportFragmentManager();
        // After a recreation the FragmentManager has already restored the fragment in this frame,
        // and adding another would stack a duplicate on top.
        if(_fragmentManager.findFragmentById(R.id.settingsContentFrame) == null) {
            BackStackRecord _fragmentTransaction = new BackStackRecord(_fragmentManager);
            _fragmentTransaction.e(R.id.settingsContentFrame, _fragmentSettings, null);
            _fragmentTransaction.h(false);
        }
        // Paired with the unregister in onDestroy; without it the global preferences would keep a
        // reference to a dead activity and keep calling it back.
        BrowserUtils.preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override  // android.app.Activity
    public final void onDestroy() {
        super.onDestroy();
        ActivityLifecycleHelper.onActivityDestroyed(this);
        BrowserUtils.preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override  // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The shared helper gets the first chance at the item, and the platform default runs only
        // when the helper returns false.
        return StringUtils.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override  // android.content.SharedPreferences$OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Android can pass a null key when the preferences are cleared, and there is nothing to
        // match then.
        if(key == null) {
            return;
        }
        if(key.equals("adBlockEnable")) {
            RequestInterceptor _requestInterceptor = new RequestInterceptor();
            // Runs only when the interceptor's config reports isMinerBlockEnabled; otherwise the
            // change is ignored here.
            if(((RemoteConfig) _requestInterceptor.config).isMinerBlockEnabled()) {
                LockedStore lockedStore = _requestInterceptor.filterStore;
                boolean hasFilters = false;
                // The size is read under the store's read lock so it is never seen halfway through
                // a write on another thread.
                ReentrantReadWriteLock lock = lockedStore.lock;
                try {
                    lock.readLock().lock();
                    int size = lockedStore.store.filterLists.size();
                    if(size > 0) {
                        hasFilters = true;
                    }
                } finally {
                    lock.readLock().unlock();
                }
                // A download starts only when the store is empty. For example, a size of 3 returns
                // at once, while a size of 0 starts FilterUpdateTask(0).
                if(hasFilters) {
                    return;
                }
                StreamResolver.buildUrl("a");
                new FilterUpdateTask(0).executeOnExecutor(StringUtils.getExecutor(), new Void[0]);
                return;
            }
            return;
        }
        if(key.equals("minerBlockEnable")) {
            // The same empty-store check as above, but on the resource filter's store and with
            // FilterUpdateTask(2, null).
            ResourceFilter _resourceFilter = new ResourceFilter();
            if(_resourceFilter.config.isMinerBlockEnabled()) {
                NullStore nullStore = _resourceFilter.filterStore;
                boolean hasFilters = false;
                ReentrantReadWriteLock lock = nullStore.lock;
                try {
                    lock.readLock().lock();
                    int size = nullStore.store.filterLists.size();
                    if(size > 0) {
                        hasFilters = true;
                    }
                } finally {
                    lock.readLock().unlock();
                }
                if(!hasFilters) {
                    StreamResolver.buildUrl("l");
                    new FilterUpdateTask(2, null).executeOnExecutor(StringUtils.getExecutor(), new Void[0]);
                }
            }
            // The download above may still start on a finishing activity, but a dialog needs a
            // live window, so the warning is skipped then.
            if(this.isFinishing() || this.isDestroyed()) {
                return;
            }
            boolean defaultEnabled = MinerBlockSettings.defaultEnabled;
            // Reads MinerBlockSettings' own preferences rather than the argument. For example, if
            // the user unticks the box, getBoolean returns false; with
            // wasMinerBlockDisableDialogShown still false, the dialog is shown.
            if(!MinerBlockSettings.preferences.getBoolean("minerBlockEnable", defaultEnabled) && !DialogStateStore.states.getBoolean("wasMinerBlockDisableDialogShown", false)) {
                DialogFactory.createDialogWithListener(this, R.string.minerBlockDisableWarningDialogTitle, R.string.minerBlockDisableWarningDialogSummary, new DialogClickListener(0)).show();
            }
        }
    }
}
