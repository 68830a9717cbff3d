// Stand-in for a part of AndroidX Media3.
package codec;

import java.io.IOException;

/**
 * Makes a started codec adapter for a configuration.
 */
public interface CodecAdapterFactory {
    CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException;
}
