/*
 * Interface for launching an Intent together with an int value and an ActivityResultCallback.
 */
package app.activityresult;

import android.content.Intent;

public interface ResultLauncher {
    void launch(Intent intent, int i, ActivityResultCallback callback);
}
