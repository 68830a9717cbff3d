package app.extractor;

/**
 * Marks the site extractor as a source of input for the playlist parser; it has no members.
 */
public interface InputCallback {
}
