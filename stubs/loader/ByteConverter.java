// Stand-in for a part of Glide under the obfuscated name the code uses: ByteArrayLoader.Converter.
package loader;

public interface ByteConverter {
    Class getDataClass();

    Object toStream(byte[] data);
}
