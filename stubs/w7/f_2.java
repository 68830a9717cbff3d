// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: the log tag of a transport runtime part.
package w7;

public final class f_2 {
    public static String g(String name) {
        return "TRuntime." + name;
    }
}
