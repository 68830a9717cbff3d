// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: TransportImpl: a makes the transport context
// of a priority.
package i6;

public final class p_2 {
    public final Backend a;

    public p_2(Backend backend) {
        this.a = backend;
    }

    public interface Backend {
        i_2 c(f6.c_2 priority);
    }
}
