/*
 * Acts only on broadcasts with action DOWNLOAD_START_RESP. Their RESPONSE_STATUS_PARAM is mapped
 * by KeyCodeMapper.statusCode, and a result of 1 calls StringUtils.showInterstitial with the
 * host's context.
 */
package events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.codes.KeyCodeMapper;
import app.main.FragmentHost;
import promo.StringUtils;

/**
 * Receiver of the main screen for the download service's answer to a started download (kind 15):
 * a download that started counts toward the rate, share and go-pro prompts, so a prompt that is
 * due is shown then.
 */
public final class TrackSelectionSettings extends BroadcastReceiver {
    public final FragmentHost host;
    public final int kind;

    public TrackSelectionSettings(FragmentHost host, int kind, int flags) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!"DOWNLOAD_START_RESP".equals(intent.getAction())) {
            return;
        }
        String status = intent.getStringExtra("RESPONSE_STATUS_PARAM");
        // A missing status, any other status code, or a host without an activity leaves the
        // broadcast without effect.
        if (status != null && KeyCodeMapper.statusCode(status) == 1 && this.host.getHostActivity() != null) {
            StringUtils.showInterstitial(this.host.getHostContext(), "");
        }
    }
}
