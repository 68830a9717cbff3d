/*
 * Implementers get the dialog's edited name and URL together in one call.
 */
package shortcuts;

/**
 * Receives the name and URL entered in the shortcut edit dialog.
 */
public interface ShortcutCallback {
    void onShortcutEdited(String name, String url);
}
