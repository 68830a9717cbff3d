// Stand-in for android.support.v4.media.session.ParsableBytes (Android support library).
package android.support.v4.media.session;

public class ParsableBytes {
}
