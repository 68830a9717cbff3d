/*
 * Declares what a load consumer is told: a cached notice for keys already delivered; one result
 * call each for a gallery configuration, a media playlist, a filter record and a single bundle; a
 * download result; the URL set gathered by a load; and generic events. Every result call carries
 * the media key, an optional replacement thumbnail key and display name, a display URL and the
 * referring SourceLink.
 */
package app.loader;

import j3.LoadEvent;

import c2.FilterConfig;

import app.model.SourceLink;

import playlist.Configuration2;

import playlist.MediaPlaylist;

import net.jalvovia.RequestKey;

import playlist.model.MediaBundle;

import java.util.Set;

public interface LoadCallback {

    public void onCached(RequestKey sourceKey, RequestKey thumbnailKey, String displayName);

    /**
     * isDynamic is true when the load's mode was DYNAMIC; the second boolean is the result's flag.
     */
    public void onGallery(RequestKey mediaKey, Configuration2 gallery, boolean isDynamic, boolean isFlagged, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage);

    public void onPlaylist(RequestKey mediaKey, MediaPlaylist playlist, boolean isDynamic, boolean isMature, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage);

    public void onRecord(RequestKey mediaKey, FilterConfig config, boolean isDynamic, boolean isMature, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage);

    public void onSingle(RequestKey mediaKey, MediaBundle resultData, RequestKey thumbnailKey, String displayName, String resultUrl, SourceLink originPage);

    public void onResult(CountingSink downloadSink, RequestKey mediaKey, String contentType, SourceLink originPage);

    public void onUrlsReady(Set<String> urls);

    public void onEvent(LoadEvent event);
}
