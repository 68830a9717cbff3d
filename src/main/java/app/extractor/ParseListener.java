/*
 * Callbacks for one parse request: a parsed master playlist, a parsed media playlist with an
 * optional response object, or a ParseFailure, each tagged with its RequestKey.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import playlist.Configuration2;
import playlist.MediaPlaylist;

import net.jalvovia.RequestKey;

public interface ParseListener {
    void onMasterParsed(@NonNull RequestKey request, @NonNull Configuration2 master, @Nullable Object response);

    void onMediaParsed(@NonNull RequestKey request, @NonNull MediaPlaylist media, @Nullable Object response);

    void onError(@NonNull RequestKey request, @NonNull ParseFailure error);
}
