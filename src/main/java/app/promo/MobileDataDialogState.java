/*
 * Shares one PrefsReader over the private mobile-data dialog state store, opened at first class
 * load.
 */
package app.promo;

import android.content.Context;

import app.prefs.PrefsReader;

import valnonix.apps.vd.application.MyApplication;

public abstract class MobileDataDialogState {
    public final static PrefsReader mobileDataStateStore = new PrefsReader(MyApplication.getInstance().getSharedPreferences("mobileDataUsageDialogStateSettings", Context.MODE_PRIVATE));
}
