// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: SQLiteEventStore.Function.
package o6;

/** A function from one value to another. */
public interface h_2 {
    Object apply_2(Object value);
}
