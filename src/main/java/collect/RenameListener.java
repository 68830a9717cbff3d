package collect;

/**
 * Resolves which of overlapping cues is kept.
 */
public interface RenameListener {
}
