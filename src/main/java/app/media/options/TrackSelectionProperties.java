/*
 * A mutable holder: option and its type stay null until a caller sets them.
 */
package app.media.options;

/**
 * One selectable property of a track, with the option chosen for it.
 */
public final class TrackSelectionProperties {
    public static final class Option {
        public OptionType type;
    }

    public Option option;
}
