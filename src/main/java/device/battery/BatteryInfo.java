/*
 * Reads the last sticky battery-changed broadcast and returns its extras, falling back to a
 * synthetic full, plugged-in reading. The levels list is a fixed, read-only set of three integers.
 */
package device.battery;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;

import app.logging.BrowserUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class BatteryInfo {

	public static final List levels = Collections.unmodifiableList(Arrays.asList(
		1,
		2,
		4
	));

	public static Bundle getBatteryStatus() {
		Context context = BrowserUtils.application;
		Bundle extras = null;
		// With a null receiver this returns the current sticky intent, or null if none exists, and
		// leaves no registration behind.
		Intent intent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (intent != null) {
			extras = intent.getExtras();
		}
		if (extras == null) {
			//Pretend that the battery is full and plugged in.
			extras = new Bundle();
			extras.putInt(BatteryManager.EXTRA_LEVEL, 100);
			extras.putInt(BatteryManager.EXTRA_SCALE, 100);
			extras.putInt(BatteryManager.EXTRA_PLUGGED, 1);
		}
		return extras;
	}
}
