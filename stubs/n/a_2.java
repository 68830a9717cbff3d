// Stand-in for a part of AndroidX Arch Core.
package n;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The shared task executor: h() gives the instance, whose delegate b runs disk work on c.
 */
public final class a_2 {
    private static volatile a_2 instance;
    public a_2 b;
    public Executor c;

    public static a_2 h() {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    final a_2 delegate = new a_2();
                    delegate.c = Executors.newFixedThreadPool(4);
                    final a_2 created = new a_2();
                    created.b = delegate;
                    created.c = delegate.c;
                    instance = created;
                }
            }
        }
        return instance;
    }
}
