/*
 * One callback, onIntent, which receives each Intent delivered for the watched connection.
 */
package c5;

import android.content.Intent;

/**
 * Takes the broadcasts of a connection it watches.
 */
public interface ConnectionHandler {
    void onIntent(Intent intent);
}
