// Stand-in for android.support.v4.media.session.LayoutListener (Android support library).
package android.support.v4.media.session;

public class LayoutListener {
}
