/*
 * Stateless helpers: a blank-string test, an encryption scan over a playlist's tracks, a URL
 * reducer that strips the query, and a right-to-left locale check.
 */
package cc;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

import net.jalvovia.RequestKey;

import playlist.MediaPlaylist;
import playlist.TrackData;

/**
 * Small checks used by the loader and the ad views.
 */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static boolean isBlank(String text) {
        // null, "" and "  " all count as blank.
        return text == null || text.trim().isEmpty();
    }

    /** True when a segment of the playlist is encrypted. */
    public static boolean isFlagged(MediaPlaylist playlist) {
        // Stops at the first encrypted track; an empty track list gives false.
        for (Object track : playlist.tracks) {
            if (((TrackData) track).isEncrypted()) {
                return true;
            }
        }
        return false;
    }

    /** The video URL a media request stands for: its URL without the query. */
    public static String getVideoUrl(RequestKey key) {
        int query = key.url.indexOf('?');
        return query == -1 ? key.url : key.url.substring(0, query);
    }

    /** True when the current locale lays text out right to left, so mirrored placements apply. */
    public static boolean isReady() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
