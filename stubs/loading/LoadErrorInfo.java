// Stand-in for a part of AndroidX Media3.
package loading;

import java.io.IOException;

/**
 * A failed load: its error and how many errors the load has had in a row.
 */
public final class LoadErrorInfo {
    public final IOException exception;
    public final int errorCount;

    public LoadErrorInfo(IOException exception, int errorCount) {
        this.exception = exception;
        this.errorCount = errorCount;
    }
}
