// Stand-in for android.support.v4.media.session.MediaSessionCompat (Android support library).
package android.support.v4.media.session;

public class MediaSessionCompat {
}
