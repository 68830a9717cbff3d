// Stand-in for Guava's AbstractFuture under the obfuscated name the code uses: a holds its value or its cancellation (an o9.a_2).
package o9;

public abstract class l_2 {
    public volatile Object a;
}
