/*
 * Combines the fixed core of a found item (kind, request, source, origin) with display data that
 * is filled in later: name, size, thumbnail and the two probe flags. The is-methods test kind
 * against the constants.
 */
package app.download;

import android.graphics.drawable.Drawable;

import app.model.SourceLink;
import net.jalvovia.RequestKey;

/**
 * One media item found on a tab's pages, as the downloads list shows it. The kind tells what the
 * source holds: a direct file, a static list of files, an HLS master or media playlist, or a DASH
 * manifest.
 */
public final class MediaInfo {
    /**
     * Kind values 0 to 4, tested by the is-methods and by DownloadDispatcher's switch.
     */
    public static final int KIND_FILE = 0;
    public static final int KIND_STATIC = 1;
    public static final int KIND_HLS_MASTER = 2;
    public static final int KIND_HLS_MEDIA = 3;
    public static final int KIND_DASH = 4;

    public final int kind;
    public final RequestKey request;
    /** The parsed playlist, manifest or media bundle; null for a direct file. */
    public final Object source;
    /** True for a live stream, which is recorded rather than downloaded. */
    public final boolean live;
    public final RequestKey thumbnailRequest;
    public final SourceLink originPage;
    public String name;
    /**
     * -1 means unknown; hasSize treats 0 the same way, since it needs a size above 0.
     */
    public long size = -1L;
    public Drawable thumbnail;
    /**
     * null means not probed yet; DownloadDispatcher keeps probing an HLS master until both this
     * flag and encrypted are set.
     */
    public Boolean hasPlaylistFlag;
    public Boolean encrypted;

    public MediaInfo(int kind, RequestKey request, Object source, boolean live, RequestKey thumbnailRequest,
                     String name, SourceLink originPage) {
        this.kind = kind;
        this.request = request;
        this.source = source;
        this.live = live;
        this.thumbnailRequest = thumbnailRequest;
        this.name = name;
        this.originPage = originPage;
    }

    public boolean hasPlaylist() {
        return this.live;
    }

    public boolean isNoPlaylist() {
        return !this.live;
    }

    public boolean isStaticSource() {
        return this.kind == KIND_STATIC;
    }

    public boolean isDynamicSource() {
        // Dynamic here means an HLS master playlist (kind 2), while isHlsSource means a media
        // playlist (kind 3).
        return this.kind == KIND_HLS_MASTER;
    }

    public boolean isHlsSource() {
        return this.kind == KIND_HLS_MEDIA;
    }

    public boolean isMpegDashSource() {
        return this.kind == KIND_DASH;
    }

    public boolean hasSize() {
        return this.size > 0L;
    }
}
