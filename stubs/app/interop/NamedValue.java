// Stand-in for a part of the Firebase component runtime.
package app.interop;

/**
 * A value with the name it is known by, such as a library and its version.
 */
public final class NamedValue {
    public final String name;
    public final String value;

    public NamedValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
