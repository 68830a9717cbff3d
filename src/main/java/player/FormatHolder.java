package player;

/**
 * Immutable holder for one VideoRenderer reference, kept in the field named format.
 */
public final class FormatHolder {
    public final VideoRenderer format;

    public FormatHolder(VideoRenderer format) {
        this.format = format;
    }
}
