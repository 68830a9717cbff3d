/*
 * A callback given the final text of the field; it is called once, on confirmation.
 */
package app.promo;

/**
 * Receives the text a dialog's input field holds when the user confirms.
 */
public interface InputCallback {
    void onInput(String text);
}
