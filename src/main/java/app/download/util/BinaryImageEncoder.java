/*
 * Writes a binary image's base address, size, name and UUID into an encoder context under four
 * fixed field keys, using one shared stateless instance.
 */
package app.download.util;

import java.io.IOException;

import app.encoding.EncoderContext;
import app.encoding.FieldEncoder;
import app.encoding.FieldKey;

public final class BinaryImageEncoder implements FieldEncoder {

    public static final BinaryImageEncoder INSTANCE = new BinaryImageEncoder();
    public static final FieldKey baseAddressKey =
            FieldKey.of("baseAddress");
    public static final FieldKey sizeKey = FieldKey.of("size");
    public static final FieldKey nameKey = FieldKey.of("name");
    public static final FieldKey uuidKey = FieldKey.of("uuid");

    @Override
    public final void encode(Object privateInteropOBJECT, Object dataEncoderContextOBJECT)
            throws IOException {
        BinaryImage image = (BinaryImage) privateInteropOBJECT;
        final EncoderContext encoderContext =
                (EncoderContext) dataEncoderContextOBJECT;
        // The same input object must be both a BinaryImage and a BinaryImageInfo, so a value that
        // is only one of them fails this cast with ClassCastException.
        final BinaryImageInfo info = (BinaryImageInfo) image;
        encoderContext.addLong(baseAddressKey, info.baseAddress);
        encoderContext.addLong(sizeKey, info.size);
        encoderContext.addObject(nameKey, info.name);
        final String uuid = info.uuid;
        // A null UUID is passed on as a null identifier; otherwise its bytes are taken in
        // TextEncoding.CHARSET.
        final byte[] identifier = uuid != null ? uuid.getBytes(TextEncoding.CHARSET) : null;
        encoderContext.addObject(uuidKey, identifier);
    }
}
