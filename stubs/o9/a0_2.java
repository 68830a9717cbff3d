// Stand-in for Guava's SettableFuture under the obfuscated name the code uses: m sets the value once.
package o9;

public class a0_2 extends l_2 {
    public boolean m(Object value) {
        // Unlike Guava, setting null leaves it unset, so a later set still succeeds.
        if (this.a != null) {
            return false;
        }
        this.a = value;
        return true;
    }
}
