// Stand-in for android.support.v4.media.session.JobSpec (Android support library).
package android.support.v4.media.session;

public class JobSpec {
}
