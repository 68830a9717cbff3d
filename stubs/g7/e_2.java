// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: the completer of a scheduled call, b its
// future.
package g7;

public final class e_2 {
    public final Object b;

    public e_2(Object future) {
        this.b = future;
    }
}
