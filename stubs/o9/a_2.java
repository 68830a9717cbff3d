// Stand-in for Guava's AbstractFuture.Cancellation under the obfuscated name the code uses.
package o9;

public final class a_2 {
    public final boolean interrupt;

    public a_2(boolean interrupt) {
        this.interrupt = interrupt;
    }
}
