/*
 * On every broadcast it refreshes the downloads screen by running a b_2 of kind 28 on the
 * fragment, whatever the intent carries.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.files.DownloadsFragment;

/**
 * The downloads screen's listener of the download service's answers (start, restart, remove,
 * pause, resume, finish, finished): each reloads the list, its banner and its state line.
 */
public final class DownloadEventReceiver extends BroadcastReceiver {
    public final DownloadsFragment fragment;
    public final int kind;

    public DownloadEventReceiver(DownloadsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the fragment has no adapter are ignored, since there is no
        // list to reload.
        if (fragment.adapter != null) {
            new androidx.activity.b_2(28, fragment).run();
        }
    }
}
