/*
 * Receives whether the never-show box was checked when its dialog closed.
 */
package app.dialog;

public interface DismissCallback {

    void onNeverShowChanged(boolean neverShow);
}
