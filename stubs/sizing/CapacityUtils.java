// Stand-in for a part of the Kotlin runtime.
package sizing;

/**
 * The initial capacity a hash map needs to hold a number of entries without growing.
 */
public final class CapacityUtils {
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < (1 << 30)) {
            return (int) (expectedSize / 0.75f + 1.0f);
        }
        return Integer.MAX_VALUE;
    }
}
