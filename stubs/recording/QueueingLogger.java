// Stand-in for a part of SLF4J.
package recording;

import java.util.Queue;

import app.logging.DelegatingLogger;
import args.ShortCutDialogArgs;
import logapi.Logger;

/**
 * Records each call made before a logger's delegate exists: the call's name and arguments go into
 * the queue, tagged with the logger, to be replayed later.
 */
public final class QueueingLogger implements Logger {
    public final DelegatingLogger logger;
    public final Queue queue;

    public QueueingLogger(final DelegatingLogger logger, final Queue queue) {
        this.logger = logger;
        this.queue = queue;
    }

    /**
     * Stores only the call's name and arguments with the logger, whereas SLF4J's recording logger
     * also stores each event's level, thread name and time.
     */
    private void record(final Object... values) {
        final ShortCutDialogArgs event = new ShortCutDialogArgs();
        event.target = this.logger;
        event.values = values;
        this.queue.add(event);
    }

    @Override
    public final String getName() {
        return this.logger.getName();
    }

    @Override
    public final void trace(final String message, final Object... args) {
        record("trace", message, args);
    }

    @Override
    public final void debug(final String message) {
        record("debug", message);
    }

    @Override
    public final void info(final String message) {
        record("info", message);
    }

    @Override
    public final void warn(final String message, final Object... args) {
        record("warn", message, args);
    }

    @Override
    public final void error(final Object tag, final String message) {
        record("error", tag, message);
    }

    @Override
    public final void logException(final Exception e) {
        record("logException", e);
    }

    @Override
    public final void errorWithException(final String message, final Exception e) {
        record("errorWithException", message, e);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final void logAll(final Object... items) {
        record("logAll", items);
    }

    @Override
    public final void logTagged(final Object tag, final String message) {
        record("logTagged", tag, message);
    }

    @Override
    public final void logCode(final Integer code) {
        record("logCode", code);
    }

    @Override
    public final void close() {
        record("close");
    }
}
