// Stand-in for a part of Glide.
package keys;

import java.security.MessageDigest;

/**
 * Adds a value to the digest of a cache key.
 */
public interface KeyUpdater {
    void update(byte[] keyBytes, Object value, MessageDigest digest);
}
