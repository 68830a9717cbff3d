/*
 * The two states that TrackSelectionProperties.Option.type can hold.
 */
package app.media.options;

/**
 * How a track option is set: NONE leaves it off.
 */
public enum OptionType {
    NONE,
    ENABLED
}
