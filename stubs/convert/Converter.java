// Stand-in for a part of Glide.
package convert;

/**
 * Converts a value of one type into another.
 */
public interface Converter {
    Object convert(Object value);
}
