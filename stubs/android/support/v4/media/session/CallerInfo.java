// Stand-in for android.support.v4.media.session.CallerInfo (Android support library).
package android.support.v4.media.session;

public class CallerInfo {
}
