// Stand-in for an AndroidX Media3 DRM callback under the code's obfuscated name: a(error) reports the end of a DRM operation, null for success.
package d2;

public interface d_2 {
    void a(Exception error);
}
