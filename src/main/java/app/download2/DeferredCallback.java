/*
 * One class serves as two callbacks, chosen by constructor. As an input callback it passes the
 * entered text, with the saved activity, links, key and flag, to either the download scheduling or
 * the enqueue routine. As a config action it copies a load type into a stats tracker. The Object
 * fields hold differently typed values depending on the constructor, so each method casts them
 * back to what its constructor stored.
 */
package app.download2;

import android.app.Activity;

import net.jalvovia.RequestKey;

import app.download.util.DownloadUtils;

import app.model.SourceLink;

import player.analytics.EventSnapshot;
import player.analytics.PlaybackStatsTracker;

import player.source.LoadData;
import player.source.LoadInfo;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import player.util.ConfigAction;

import dialogs.InputCallback;

public final class DeferredCallback implements InputCallback, ConfigAction {
    public final int kind;
    public final Object activity;
    public final Object payload;
    public final Object items;
    public final boolean flag;
    public final Serializable callback;

    public DeferredCallback(Activity activity, RequestKey payload, List<SourceLink> items, boolean flag, SourceLink callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
        this.items = items;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final void handle(String input) {
        // Kind 0 schedules the downloads, and any other kind enqueues them.
        switch (kind) {
            case 0:
                DownloadUtils.scheduleDownloads((Activity) activity, input, (List<SourceLink>) items, (RequestKey) payload, (SourceLink) callback, flag);
                break;
            default:
                DownloadUtils.enqueueDownloads((Activity) activity, input, (List<SourceLink>) items, (RequestKey) payload, (SourceLink) callback, flag);
                break;
        }
    }

    @Override
    public final void applyConfig(Object target) {
        // This cast only holds on an instance made by the second constructor, where items is a
        // LoadData.
        LoadData info = (LoadData) items;
        PlaybackStatsTracker cfg = (PlaybackStatsTracker) target;
        cfg.lastLoadType = info.type;
    }

    public DeferredCallback(EventSnapshot source, LoadInfo queue, LoadData info, IOException feed, boolean flag) {
        this.kind = 2;
        this.activity = source;
        this.payload = queue;
        this.items = info;
        this.callback = feed;
        this.flag = flag;
    }
}
