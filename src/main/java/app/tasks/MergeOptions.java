/*
 * Adds nothing to Settings2; the constructor passes kind straight through.
 */
package app.tasks;

import settings.Settings2;

/**
 * The message source of a segment merge, as Settings2 of the same kind.
 */
public final class MergeOptions extends Settings2 {
    public MergeOptions(int kind) {
        super(kind);
    }
}
