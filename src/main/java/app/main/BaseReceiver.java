/*
 * Reacts to the local SHOW_WEB_BROWSER_MSG broadcast by bringing up the browser and opening the
 * URL carried in the URL_PARAM extra. The mode and fragment are read through a cast to
 * FragmentReceiver. Mode 0 treats the fragment as an AppStartFragment and loads into its own
 * controller. Mode 1 treats it as a MasterFragment, switches that fragment to its browser view and
 * loads into the browser view's delegate.
 */
package app.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.browser2.BrowserViewContainer;
import app.files.HomeFragment;
import app.logging.BrowserUtils;
import container.MuxerFactory;

public abstract class BaseReceiver extends BroadcastReceiver {
    /**
     * Mode that FragmentReceiver uses for an AppStartFragment host.
     */
    public static final int DEFAULT_MODE = 0;

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        if ("SHOW_WEB_BROWSER_MSG".equals(intent.getAction())) {
            FragmentReceiver fragmentReceiver = (FragmentReceiver) this;
            Fragment fragment = fragmentReceiver.fragment;
            int mode = fragmentReceiver.mode;
            // Only a mode 1 host switches its visible view to the browser first; mode 0 has no
            // view to switch.
            switch (mode) {
                case 1:
                    MasterFragment masterFragment = (MasterFragment) fragment;
                    masterFragment.showView(masterFragment.browserView);
                    break;
                default:
                    break;
            }
            String string = intent.getExtras() != null ? intent.getExtras().getString("URL_PARAM", "") : "";
            // Only URLs that BrowserUtils.isSecureUrl accepts are loaded; the empty string used
            // for missing extras goes through the same check.
            if (BrowserUtils.isSecureUrl(string)) {
                switch (mode) {
                    case 0:
                        BrowserViewContainer browserViewContainer = ((AppStartFragment) fragment).appSettings;
                        // Skips the load when the current tab already shows this URL, so a
                        // repeated broadcast does not reload the page.
                        if (!string.equals(browserViewContainer.tabManager.getCurrentUrl())) {
                            browserViewContainer.tabManager.loadUrlInCurrentTab(string);
                            return;
                        }
                        return;
                    default:
                        MuxerFactory muxerFactory = ((MasterFragment) fragment).browserView;
                        // If the browser view has no delegate yet, the URL is dropped, although
                        // the view was still switched to the browser above.
                        if (muxerFactory.isDelegateSet()) {
                            BrowserViewContainer homeFragment = (HomeFragment) muxerFactory.delegate;
                            if (!string.equals(homeFragment.tabManager.getCurrentUrl())) {
                                homeFragment.tabManager.loadUrlInCurrentTab(string);
                                return;
                            }
                        }
                        return;
                }
            }
        }
    }
}
