// Stand-in for a part of Firebase Remote Config.
package ab;

import bb.d_2;
import h8.o_2;

/**
 * Activates a fetched value set when it is newer than the active one; the result tells whether
 * anything was activated.
 */
public final class a_2 implements o_2.Continuation {
    public final b_2 client;

    public a_2(b_2 client) {
        this.client = client;
    }

    @Override
    public final Object then(o_2 task) {
        d_2 fetched = (d_2) task.g();
        if (fetched == null) {
            return Boolean.FALSE;
        }
        d_2 active = this.client.h.c.c();
        if (active != null && active.fetchTime >= fetched.fetchTime) {
            return Boolean.FALSE;
        }
        this.client.h.c.e(fetched);
        return Boolean.TRUE;
    }
}
