// Stand-in for a part of AndroidX Media3.
package http;

import java.io.IOException;

/**
 * A plain http request that the network security policy forbids.
 */
public final class CleartextNotPermittedException extends IOException {
}
