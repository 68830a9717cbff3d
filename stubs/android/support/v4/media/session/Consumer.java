// Stand-in for android.support.v4.media.session.Consumer (Android support library).
package android.support.v4.media.session;

public class Consumer {
}
