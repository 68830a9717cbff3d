package source;

/**
 * A source made by a factory for its reader.
 */
public interface SourceHandle {
}
