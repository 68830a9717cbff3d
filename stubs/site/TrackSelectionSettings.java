// Stand-in for a part of the Firebase encoders.
package site;

/**
 * Kind 2 builds the descriptor of a named field; name is the field's name.
 */
public final class TrackSelectionSettings {
    public final String name;
    public final int kind;

    public TrackSelectionSettings(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
