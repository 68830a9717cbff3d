/*
 * A checked exception, so every rename path must catch it and report the message.
 */
package app.errors;

/** A name the user typed that a file cannot be renamed to; the message is shown at the field. */
public class RenameException extends Exception {
    public RenameException(String message) {
        super(message);
    }
}
