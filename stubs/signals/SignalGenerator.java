// Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name the code uses: the signal collector and its web view setup attempts.
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SignalGenerator {
    public Object logContext;
    public Object logTarget;
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public abstract void initializeWebView();
}
