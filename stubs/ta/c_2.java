// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: Provider.
package ta;

public interface c_2 {
    Object get();
}
