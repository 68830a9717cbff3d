// Stand-in for a merged exception of AndroidX Fragment under the obfuscated name the code uses: an unchecked failure with a message or a cause.
package androidx.fragment.app;

public class v_2 extends RuntimeException {
    public final int kind;

    public v_2() {
        this.kind = 0;
    }

    public v_2(Throwable cause) {
        super(cause);
        this.kind = 0;
    }

    public v_2(String message, Throwable cause) {
        super(message, cause);
        this.kind = 0;
    }

    public v_2(String message, int kind) {
        super(message);
        this.kind = kind;
    }
}
