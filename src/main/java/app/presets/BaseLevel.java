package app.presets;

/**
 * Base of the numbered levels of the segment-URL presets.
 */
public abstract class BaseLevel {
}
