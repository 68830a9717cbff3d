/*
 * Shares one PrefsReader over the private playlist dialog state store, opened at first class load.
 */
package app.promo;

import android.content.Context;

import app.prefs.PrefsReader;

import valnonix.apps.vd.application.MyApplication;

public abstract class PlayListDialogState {
    public final static PrefsReader playListStateStore = new PrefsReader(MyApplication.getInstance().getSharedPreferences("playListDialogStateSettings", Context.MODE_PRIVATE));
}
