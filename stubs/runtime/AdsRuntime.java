// Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name the code uses: its error reporter, to the platform log.
package runtime;

import android.util.Log;

public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = (where, error) -> Log.w("Ads", where, error);

    public interface ErrorReporter {
        void report(String where, Throwable error);
    }
}
