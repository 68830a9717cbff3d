/*
 * A single-method callback, so a lambda can take the entered text.
 */
package dialogs;

/**
 * Receives the text a user entered in a dialog.
 */
public interface InputCallback {
    void handle(String input);
}
