/*
 * Mutable row object whose equality and hash depend only on id, so each download has one entry
 * however its values change.
 */
package app.model;

import java.util.Objects;

/**
 * The manifest-level values of a DASH download, a row of download_mpeg_dash_manifest_info keyed by
 * the download id.
 */
public final class MpegDashManifestInfo {
    public long id;
    public long minBufferTime;
    public String profiles;

    public MpegDashManifestInfo(long id, long minBufferTime, String profiles) {
        this.id = id;
        this.minBufferTime = minBufferTime;
        this.profiles = profiles;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object)
            return true;
        if (object == null || getClass() != object.getClass())
            return false;
        // minBufferTime and profiles are ignored, so two infos for the same download are equal
        // even when their values differ.
        return id == ((MpegDashManifestInfo) object).id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
