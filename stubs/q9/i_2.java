// Stand-in for a part of Firebase Remote Config.
package q9;

import h8.o_2;

/**
 * Task steps by kind: 17 ends the setting of defaults (no result), 18 hands on the fetch result.
 */
public final class i_2 implements o_2.Continuation {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object then(o_2 task) {
        return this.kind == 17 ? null : task.g();
    }
}
