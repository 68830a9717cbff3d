/*
 * Gives subclasses three checks to run before writing. Each throws a v_2 whose message is a format
 * string from the messages object, filled with the absolute path. isCancelled() answers false
 * unless a subclass overrides it.
 */
package task;

import androidx.fragment.app.v_2;

import java.io.File;

import text.Messages;

/**
 * The checks a file operation makes before it writes: an existing source can be read, the
 * target's folder can be written, an existing target is only replaced when allowed.
 */
public abstract class MuxerFactory {
    public final Object messageSource;

    public MuxerFactory(Messages messages) {
        this.messageSource = messages;
    }

    private Messages messages() {
        return (Messages) messageSource;
    }

    public boolean isCancelled() {
        return false;
    }

    /**
     * A missing source passes: a new download's path is moved to its final name before any byte
     * is written to it.
     */
    public final void checkSource(File source) {
        if (source.exists() && !source.canRead()) {
            throw new v_2(String.format(messages().sourceNotReadableMessage(), source.getAbsolutePath()), 0);
        }
    }

    /**
     * The target's folder is created when missing and must be writable.
     */
    public final void checkTarget(File target) {
        // Making the path absolute first gives a relative target such as "a.mp4" a parent folder
        // to check.
        File parent = target.getAbsoluteFile().getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored because a folder that already existed also returns
            // false, so only canWrite decides.
            parent.mkdirs();
            if (!parent.canWrite()) {
                throw new v_2(String.format(messages().targetNotWritableMessage(), target.getAbsolutePath()), 0);
            }
        }
    }

    public final void checkOverwrite(File target, boolean overwrite) {
        // With overwrite true an existing target passes, and a missing target always passes.
        if (target.exists() && !overwrite) {
            throw new v_2(String.format(messages().targetExistsMessage(), target.getAbsolutePath()), 0);
        }
    }
}
