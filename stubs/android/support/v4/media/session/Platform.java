// Stand-in for android.support.v4.media.session.Platform (Android support library).
package android.support.v4.media.session;

public class Platform {
}
