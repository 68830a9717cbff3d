// Stand-in for a part of a bundled text parser library.
package me;

/**
 * A parse result: the value read in the first form (a) or the second form (b), else neither.
 */
public final class n_2 {
    public final Object a;
    public final Object b;

    public n_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }

    public boolean a() {
        return this.a != null;
    }

    public boolean b() {
        return this.b != null;
    }
}
