/*
 * Keeps its receivers in one public raw HashMap that callers read and change directly.
 */
package i4;

import java.util.HashMap;

/**
 * In-process broadcast receivers with the filter each was registered with.
 */
public final class ReceiverRegistry {
    public final HashMap receivers = new HashMap();
}
