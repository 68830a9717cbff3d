/*
 * Returns fixed English error texts. The ones containing %s are format patterns that expect one
 * argument, such as a path. The others take no arguments.
 */
package text;

/**
 * The messages of the file operations' errors.
 */
public class Messages {
    public String sourceNotReadableMessage() {
        return "Source %s cannot be read";
    }

    public String targetNotWritableMessage() {
        return "Target %s cannot be written";
    }

    public String targetExistsMessage() {
        return "Target %s already exists";
    }

    public String dirNotWritableMessage() {
        return "Directory %s is not writable";
    }

    public String copyFailedMessage() {
        return "Copy failed";
    }

    public String targetIsSourceMessage() {
        return "The target is one of the sources";
    }

    public String mergeFailedMessage() {
        return "Merge failed";
    }
}
