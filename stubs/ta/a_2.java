// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: the handler told once a deferred provider is
// there.
package ta;

public interface a_2 {
    void l(c_2 provider);
}
