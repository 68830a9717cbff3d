/*
 * Holds the outcome for one RequestKey: a Playlist, a ParseFailure, or any mix of the two, since
 * the constructor checks neither for null.
 */
package app.extractor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import playlist.Playlist;

import net.jalvovia.RequestKey;

public final class ParseResult {
    @NonNull
    public final RequestKey request;
    @Nullable
    public final Playlist playlist;
    @Nullable
    public final ParseFailure error;

    public ParseResult(@NonNull RequestKey request, @Nullable Playlist playlist, @Nullable ParseFailure error) {
        this.request = request;
        this.playlist = playlist;
        this.error = error;
    }
}
