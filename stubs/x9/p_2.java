// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: OptionalProvider: b is d until a provider is
// given, a the handler then told.
package x9;

public final class p_2 {
    public static final Object d = new Object();
    public ta.a_2 a;
    public Object b = d;
}
