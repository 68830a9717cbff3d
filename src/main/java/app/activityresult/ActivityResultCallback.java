/*
 * Callback interface whose single method receives a result code and an Intent.
 */
package app.activityresult;

import android.content.Intent;

public interface ActivityResultCallback {
    void onResult(int resultCode, Intent intent);
}
