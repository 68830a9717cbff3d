package app.migration;

/**
 * Callbacks from the migration dialog; the two path methods carry the source and target
 * directories as strings.
 */
public interface MigrationDialogListener {
    void onContinue();

    void onCancelled();

    void onPathChanged(String sourcePath);

    void onPathSelected(String targetPath);
}
