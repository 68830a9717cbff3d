// Stand-in for an AndroidX helper under the obfuscated name the code uses: x rejects a listener no branch handles.
package a0;

public final class g_2 {
    public static void x(Object listener) {
        throw new IllegalStateException("Unexpected session listener " + listener);
    }
}
