/*
 * Redeclares close from Closeable, so implementations work in try-with-resources.
 */
package w1;

import java.io.Closeable;
import java.io.IOException;

/**
 * A resource that must be closed.
 */
public interface h_2 extends Closeable {
    @Override
    void close() throws IOException;
}
