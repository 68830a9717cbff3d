/*
 * Writes an object to a DataOutputStream; IOException reaches the caller.
 */
package binary;

import java.io.DataOutputStream;
import java.io.IOException;

public interface BinaryWritable {
    void write(DataOutputStream writer) throws IOException;
}
