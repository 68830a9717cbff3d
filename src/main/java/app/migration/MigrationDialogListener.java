/*
 * Callbacks from the migration dialog for continuing, starting, a changed source path and progress
 * text.
 */
package app.migration;

public interface MigrationDialogListener {
    void onContinue();

    void onStarted();

    void onPathChanged(String sourcePath);

    void onProgress(String message);
}
