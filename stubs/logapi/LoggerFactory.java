// Stand-in for a part of SLF4J.
package logapi;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import app.logging.DelegatingLogger;
import app.logging.NopLogger;

/**
 * Gives the logger of a name: "NOP" is the shared no-op logger; any other name gets one
 * DelegatingLogger that queues calls until a delegate is set.
 */
public final class LoggerFactory {
    public static final LinkedBlockingQueue eventQueue = new LinkedBlockingQueue();
    public static final ConcurrentHashMap<String, DelegatingLogger> loggers = new ConcurrentHashMap<>();

    /**
     * Always gives queueing substitutes, which SLF4J gives only before its provider binds.
     */
    public static Logger getLogger(final String name) {
        if ("NOP".equals(name)) {
            return NopLogger.INSTANCE;
        }
        return loggers.computeIfAbsent(name, key -> new DelegatingLogger(key, eventQueue, false));
    }
}
