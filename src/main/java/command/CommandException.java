/*
 * A checked exception that carries an int code alongside its message.
 */
package command;

/**
 * A start-up step that failed, with the code it is reported under.
 */
public class CommandException extends Exception {
    public final int code;

    public CommandException(int code, String message) {
        super(message);
        this.code = code;
    }
}
