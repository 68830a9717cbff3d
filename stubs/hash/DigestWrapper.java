// Stand-in for a part of Glide under the obfuscated name the code uses: a pooled message digest.
package hash;

import java.security.MessageDigest;

public final class DigestWrapper {
    public final MessageDigest digest;

    public DigestWrapper(MessageDigest digest) {
        this.digest = digest;
    }
}
