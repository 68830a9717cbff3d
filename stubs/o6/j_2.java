// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: SQLiteEventStore.
package o6;

import android.database.Cursor;

/** Runs a function on a cursor and closes it. */
public final class j_2 {
    public static Object r(Cursor cursor, h_2 function) {
        try {
            return function.apply_2(cursor);
        } finally {
            cursor.close();
        }
    }

    /** runCriticalSection: runs the work (as one step of the store) and returns null. */
    public final Object l(Runnable criticalSection) {
        // No transaction, and null returned, unlike SQLiteEventStore's runCriticalSection.
        criticalSection.run();
        return null;
    }
}
