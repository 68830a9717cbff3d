// Stand-in for a class of AndroidX Media3 (session) under the obfuscated name the code uses: VersionedParcelable session token.
package s4;

/** A session token bundle. */
public final class d_2 {
    public final android.os.Bundle bundle;

    public d_2(android.os.Bundle bundle) {
        this.bundle = bundle;
    }
}
