/*
 * Supplies executor wrappers through g. Each of the four shared instances fixes a variant from 0
 * to 3. g delegates to create, which builds an r_2 key from a variant-specific class and
 * Executor.class, fetches the object with the container's c and passes it to the o0_2 constructor.
 */
package app.executors;

import cc.o0_2;

import java.util.concurrent.Executor;

import m.k4_2;

import w9.b_2;
import w9.c_2;

import x9.d_2;
import x9.r_2;

public final class ExecutorFactory implements d_2 {

    public static final ExecutorFactory DEFAULT_EXECUTOR = new ExecutorFactory(0);
    public static final ExecutorFactory SECOND_EXECUTOR = new ExecutorFactory(1);
    public static final ExecutorFactory THIRD_EXECUTOR = new ExecutorFactory(2);
    public static final ExecutorFactory FOURTH_EXECUTOR = new ExecutorFactory(3);

    /**
     * Selects the key class in create; values other than 0, 1 and 2 take the last branch.
     */
    public final int variant;

    public ExecutorFactory(int i) {
        this.variant = i;
    }

    @Override
    public final Object g(k4_2 container) {
        // Every branch calls create, so the variant choice itself happens there.
        switch (variant) {
            case 0: return create(container);
            case 1: return create(container);
            case 2: return create(container);
            default: return create(container);
        }
    }

    public final o0_2 create(k4_2 c) {
        int v = variant;
        // Variant 0 uses w9.a_2, 1 uses c_2, 2 uses b_2 and any other value uses w9.d_2.
        if (v == 0) {
            Object obj = c.c(new r_2(w9.a_2.class, Executor.class));
            b8.d_2.g(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
            return new o0_2((Executor) obj);
        } else if (v == 1) {
            Object obj = c.c(new r_2(c_2.class, Executor.class));
            b8.d_2.g(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
            return new o0_2((Executor) obj);
        } else if (v == 2) {
            Object obj = c.c(new r_2(b_2.class, Executor.class));
            b8.d_2.g(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
            return new o0_2((Executor) obj);
        } else {
            Object obj = c.c(new r_2(w9.d_2.class, Executor.class));
            b8.d_2.g(obj, "c.get(Qualified.qualifie…a, Executor::class.java))");
            return new o0_2((Executor) obj);
        }
    }
}
