// Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name the code uses: reports an event with its parameters (to the platform
// log).
package helper;

import android.util.Log;
import android.util.Pair;

public final class IntentHelper {
    public static void report(Object context, Object target, String action, Pair... params) {
        StringBuilder line = new StringBuilder(action);
        for (Pair param : params) {
            line.append(' ').append(param.first).append('=').append(param.second);
        }
        Log.i("Ads", line.toString());
    }
}
