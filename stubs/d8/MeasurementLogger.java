// Stand-in for the analytics SDK's logger: its error and info channels, to the platform log.
package d8;

import android.util.Log;

public final class MeasurementLogger {
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel infoLog = new Channel(Log.INFO);

    public static final class Channel {
        public final int priority;

        public Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message) {
            Log.println(this.priority, "Measurement", message);
        }
    }
}
