/*
 * Reads one BinaryWritable value from a DataInputStream; IOException reaches the caller.
 */
package binary;

import java.io.DataInputStream;
import java.io.IOException;

public interface BinaryReader {

    BinaryWritable read(DataInputStream reader) throws IOException;
}
