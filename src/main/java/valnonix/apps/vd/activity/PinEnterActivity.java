/*
 * Runs the shared PIN lock screen with mode 4 set in the constructor, before any lifecycle call.
 * It adds screen tracking for the activity's lifetime and a "pin_lock" analytics event on each
 * resume.
 */
package valnonix.apps.vd.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.analytics2.AnalyticsHelper;

import pinlock2.PinLockActivity;

import tracking.ScreenTracker;

public class PinEnterActivity extends PinLockActivity {

	public static final int NO_FLAGS = 0;

	public PinEnterActivity() {
		super.mode = 4;
	}

	/**
	 * The action number travels in the "type" extra of the returned intent.
	 */
	public static Intent createIntent(Context context, int actionNumber) {
		Intent intent = new Intent(context, PinEnterActivity.class);
		intent.putExtra("type", actionNumber);
		return intent;
	}
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		ScreenTracker.register(this);
	}
	@Override
	public final void onDestroy() {
		super.onDestroy();
		ScreenTracker.unregister(this);
	}
	@Override
	public final void onResume() {
		super.onResume();
		AnalyticsHelper.scheduleDebouncedEvent("pin_lock");
	}
}
