/*
 * Holds one player's playback state. When rememberSettings is on, it also saves the track choices,
 * resize mode, scale and speed to SharedPreferences. The preferences field must be set before
 * savePlaybackState runs with rememberSettings true.
 */
package app.player3;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.LinkedHashMap;

public final class PlaybackPrefs {
    public String audioTrackId;
    public int resizeMode;
    public float scale;
    public float speed;
    public String subtitleTrackId;
    public Uri uri;
    public String title;
    public String path;
    public int index;
    public boolean enabled;
    public boolean paused;
    public boolean muted;
    public boolean locked;
    public boolean finished;
    public String label;
    public int orientation;
    public String source;
    public boolean restored;
    public LinkedHashMap headers;
    public boolean rememberSettings;
    public long position;
    public Context context;
    public SharedPreferences preferences;
    public int state;

    /**
     * The fields are always updated; the preferences are written only when rememberSettings is
     * set.
     */
    public final void savePlaybackState(String audioTrackId, String subtitleTrackId, int resizeMode, float scale, float speed) {
        this.audioTrackId = audioTrackId;
        this.subtitleTrackId = subtitleTrackId;
        this.resizeMode = resizeMode;
        this.scale = scale;
        this.speed = speed;
        if (this.rememberSettings) {
            SharedPreferences.Editor edit = this.preferences.edit();
            // A null track id removes the stored key rather than storing null.
            if (audioTrackId == null) {
                edit.remove("audioTrackId");
            } else {
                edit.putString("audioTrackId", audioTrackId);
            }
            if (subtitleTrackId == null) {
                edit.remove("subtitleTrackId");
            } else {
                edit.putString("subtitleTrackId", subtitleTrackId);
            }
            edit.putInt("resizeMode", resizeMode);
            edit.putFloat("scale", scale);
            edit.putFloat("speed", speed);
            // apply writes in the background and returns at once, so the caller never waits on
            // disk.
            edit.apply();
        }
    }
}
