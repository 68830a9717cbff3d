// Stand-in for a part of Google Play services Tasks.
package h8;

import b8.u_2;

/**
 * Executors of the task callbacks: a runs them on the main thread.
 */
public final class j_2 {
    public static final u_2 a = new u_2();
}
