// Stand-in for a part of the Firebase component runtime.
package interop;

/**
 * A library name and version that the app reports.
 */
public final class VersionEntry {
    public final String name;
    public final String version;

    public VersionEntry(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
