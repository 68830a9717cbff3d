package http;

import java.io.IOException;

/**
 * A plain http request that the network security policy forbids.
 */
public final class CleartextNotPermittedException extends IOException {
}
