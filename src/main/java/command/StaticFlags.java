/*
 * Holds one process-wide AtomicBoolean, starting true, that threads can read and set without
 * locking.
 */
package command;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StaticFlags {
    /**
     * True while start-up setup has not failed.
     */
    public static final AtomicBoolean enabled = new AtomicBoolean(true);
}
