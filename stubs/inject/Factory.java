// Stand-in for a part of Google DataTransport (Firebase) under the obfuscated name the code uses: a provider of one component.
package inject;

public interface Factory {
    Object get();
}
