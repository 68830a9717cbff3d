/*
 * Wraps another displayer, forwards lifecycle calls to it unchanged, and lets show through only
 * when a guard allows. Mode 0 checks the application's inForeground and startupDone flags. Mode 1
 * consults a time gate stored under a preference key and updates that gate only after the wrapped
 * displayer reports a successful show.
 */
package ads.display;

import android.app.Activity;

import app.ads.banner.InterstitialLayers;
import app.prefs2.TimedPrefsGate;
import valnonix.apps.vd.application.MyApplication;

public final class GuardedAdDisplayer implements AdDisplayer {
	// 0: guarded by the application state, 1: guarded by a time interval.
	public final int mode;
	public final AdDisplayer next;
	public final Object target;


	public GuardedAdDisplayer(MyApplication app, GuardedAdDisplayer next) {
		this.mode = 0;
		this.target = app;
		this.next = next;
	}

	public GuardedAdDisplayer(long minIntervalMs, InterstitialLayers layers) {
		this.mode = 1;
		this.next = layers;
		String name = "PrefsTimeGuardedInterstitialDisplayer";
		String prefKey = "LAST_AD_SHOW_TIME_KEY";
		this.target = new TimedPrefsGate(minIntervalMs, name, prefKey);
	}


	@Override
	public void onResume() {
		next.onResume();
	}

	@Override
	public void onPause() {
		next.onPause();
	}

	@Override
	public boolean show(Activity activity, String source) {
		switch (mode) {
			case 0:
				// Short-circuiting means next.show runs only while the app is in the foreground
				// and startupDone is still false.
				return (((MyApplication) target).inForeground
						&& !((MyApplication) target).startupDone
						&& next.show(activity, source));
			default: {
				boolean shown = false;
				if (((TimedPrefsGate) target).isExpired()) {
					shown = next.show(activity, source);
				}
				// Updating the gate only after a real show means a failed attempt leaves the
				// interval open, so the next call can try again.
				if (shown) {
					((TimedPrefsGate) target).markNow();
				}
				return shown;
			}
		}
	}

	@Override
	public void destroy() {
		next.destroy();
	}
}
