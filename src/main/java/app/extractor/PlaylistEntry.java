/*
 * Pairs a description string with a MediaTrack as an immutable value.
 */
package app.extractor;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class PlaylistEntry {
    public final String description;
    public final MediaTrack playlist;

    public PlaylistEntry(String description, MediaTrack playlist) {
        this.description = description;
        this.playlist = playlist;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        PlaylistEntry that = (PlaylistEntry) obj;
        if (!Objects.equals(description, that.description)) return false;
        return Objects.equals(playlist, that.playlist);
    }

    /**
     * Hashes only the track, which stays consistent with equals because equal entries have equal
     * tracks; entries that differ only in description share a hash.
     */
    @Override
    public final int hashCode() {
        return playlist != null ? playlist.hashCode() : 0;
    }

    @Override
    public final String toString() {
        return "description: " + description + ", playlist: " + playlist;
    }
}
