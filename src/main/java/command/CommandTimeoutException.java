/*
 * A CommandException subtype, so a timeout can be caught apart from other failures.
 */
package command;

public final class CommandTimeoutException extends CommandException {
    public CommandTimeoutException(int code, String message) {
        super(code, message);
    }
}
