// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: SessionCommands.
package x3;

import java.util.HashSet;
import java.util.Set;

/** The set of session commands a controller may send. */
public final class w1_2 implements r1.j_2 {
    public static final String c = "w1_2_c";
    public static final w1_2 b = new w1_2(new HashSet());
    public final Set commands;

    /**
     * Keeps the given set itself, while Media3 stores an immutable copy.
     */
    public w1_2(Set commands) {
        this.commands = commands;
    }
}
