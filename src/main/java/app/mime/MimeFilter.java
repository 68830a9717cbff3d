package app.mime;

/**
 * A glob or magic rule that restricts which MIME types a lookup may return; the index is used
 * without any.
 */
public final class MimeFilter {
}
