/*
 * Single-method callback that receives an int event code and its Bundle.
 */
package app.dispatch;

import android.os.Bundle;

/**
 * Takes an event code with its data, on the thread the event was posted to.
 */
public interface TrackInfo {
    void onEvent(int event, Bundle data);
}
