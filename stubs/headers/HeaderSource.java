// Stand-in for a part of AndroidX Core.
package headers;

/**
 * Reads a count and an enabled flag from an entry.
 */
public interface HeaderSource {
    int getEntryCount(Object entry);

    boolean isEnabled(Object entry);
}
