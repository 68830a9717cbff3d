// Stand-in for android.support.v4.media.session.TrackInfo (Android support library).
package android.support.v4.media.session;

public class TrackInfo {
}
