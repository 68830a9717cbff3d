/*
 * Implemented by dialogs that close themselves through cancel when a button is pressed.
 */
package sheets;

/**
 * A sheet dialog that its buttons close.
 */
public interface CancelableDialog {
    void cancel();
}
