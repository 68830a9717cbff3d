// Stand-in for a part of Glide.
package registry;

import convert.Converter;

/**
 * A converter registered for a type and its subtypes.
 */
public final class ConverterEntry {
    public Class type;
    public Converter converter;
}
