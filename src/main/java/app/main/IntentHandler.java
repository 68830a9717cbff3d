/*
 * Implemented by the main fragments so the activity can pass them new intents and query isReady.
 */
package app.main;

import android.content.Intent;

public interface IntentHandler {
    boolean isReady();

    void handleIntent(Intent intent);
}
