// Stand-in for the registry entry of AndroidX Activity under its obfuscated name (ActivityResultRegistry.CallbackAndContract): a is the callback, b the
// contract.
package androidx.activity.result;

public class e_2 {
    public final b_2 a;
    public final Object b;

    public e_2(b_2 callback, Object contract) {
        this.a = callback;
        this.b = contract;
    }
}
