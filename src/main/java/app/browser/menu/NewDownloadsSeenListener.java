/*
 * Clears the unseen-downloads flag on click, so the next updateDownloadsIcon call draws the
 * untinted icon; apply() writes asynchronously.
 */
package app.browser.menu;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import valnonix.apps.vd.application.MyApplication;

public final class NewDownloadsSeenListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        Context context = MyApplication.getInstance();
        SharedPreferences preferences = context.getSharedPreferences("NEW_DOWNLOADS_INFO_STORE", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("HAS_UNSEEN_DOWNLOADS_KEY", false).apply();
    }
}
