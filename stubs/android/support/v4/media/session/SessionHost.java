// Stand-in for android.support.v4.media.session.SessionHost (Android support library).
package android.support.v4.media.session;

public class SessionHost {
}
