// Stand-in for android.support.v4.media.session.CallbackTarget (Android support library).
package android.support.v4.media.session;

public class CallbackTarget {
}
