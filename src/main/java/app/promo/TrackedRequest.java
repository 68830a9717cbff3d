/*
 * Base for requests holding display options, a source URL and a tracker, which buildPayloadList
 * turns into a pending-file payload.
 */
package app.promo;

import app.dialog.PendingFile;

import com.google.android.gms.internal.measurement.o4_2;

import permissions.DisplayOptions;

import lists.ListUtils;

import settings2.AppSettings;

import java.util.ArrayList;
import java.util.List;

public abstract class TrackedRequest {
    public final DisplayOptions config;
    public final String deviceId;
    public String sourceUrl;
    public o4_2 tracker;

    public TrackedRequest(DisplayOptions config) {
        this.config = config;
        // The download directory setting is captured once here, so later changes do not reach this
        // request's payloads.
        deviceId = AppSettings.getDownloadDirectory();
    }

    public final List buildPayloadList() {
        String sourceName = this.sourceUrl;
        boolean autoPublish = AppSettings.isUpdateGalleryEnabled();
        PendingFile pendingFile = new PendingFile();
        pendingFile.name = deviceId;
        // sourceUrl is read at call time, so it must be assigned before this is called or the uri
        // stays null.
        pendingFile.uri = sourceName;
        pendingFile.enabled = autoPublish;
        ArrayList list = new ArrayList<>(1);
        return ListUtils.listOf(pendingFile, list, pendingFile, list);
    }
}
