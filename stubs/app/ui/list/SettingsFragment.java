// Stand-in for a part of AndroidX Media3 (UI).
package app.ui.list;

import android.app.Dialog;
import android.content.Context;

import app.media.track.Player;

/**
 * The player's settings panel: its rows (downloadAdapter, mode 0), the player it sets and the
 * dialog the track lists show in.
 */
public class SettingsFragment {
    public final Context context;
    public Player player;
    public Dialog dialog;
    public DownloadAdapter downloadAdapter;
    public VideoTrackAdapter trackAdapter;

    public SettingsFragment(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** A settings row was clicked: row 1 opens the track list. */
    public void onSettingsClicked(int position) {
        if (position == 1 && trackAdapter != null && dialog != null) {
            dialog.show();
        }
    }
}
