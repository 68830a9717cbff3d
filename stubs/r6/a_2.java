// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: PriorityMapping.
package r6;

/** Priorities by their stored number. */
public final class a_2 {
    public static Object b(int value) {
        // Gives the number itself boxed, unlike DataTransport's PriorityMapping, which looks up
        // the Priority and throws on an unknown number.
        return Integer.valueOf(value);
    }
}
