// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: Player (session-wrapped player).
package x3;

import java.util.List;

/** A session's player as listener events drive it. */
public interface t1_2 {
    void U();

    void a();

    void G0();

    void d();

    void stop();

    void N0();

    void q0(List tracks);

    void k(Object listener);

    /** The player's state (the session keeps it). */
    Object X0();

    /** The player's current media item list as the session publishes it. */
    Object u();
}
