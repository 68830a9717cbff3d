// Stand-in for android.support.v4.media.session.StateHolder (Android support library).
package android.support.v4.media.session;

public class StateHolder {
}
