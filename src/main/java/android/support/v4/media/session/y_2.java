/*
 * Abstract q_2 base whose subclasses handle message-like calls carrying what, two ints, object and
 * Bundle.
 */
package android.support.v4.media.session;

import android.os.Bundle;

public abstract class y_2 implements q_2 {

    public abstract void a(final int what, final int arg1, final int arg2, final Object obj, final Bundle data);
}
