/*
 * Holds one mutable field, which stays null until a parser assigns it.
 */
package streams;

/**
 * What a DASH manifest's root element says about the stream as a whole.
 */
public final class StreamInfo {
    public String profiles;
}
