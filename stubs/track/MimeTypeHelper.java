// Stand-in for a part of AndroidX Media3.
package track;

/**
 * MIME type checks for the extractor choice.
 */
public final class MimeTypeHelper {
    // Text tracks and images carry no chunks to extract.
    public static boolean shouldSkip(final String mimeType) {
        return mimeType != null && (mimeType.startsWith("text/") || mimeType.startsWith("image/") || mimeType.equals("application/x-subrip")
                || mimeType.equals("application/ttml+xml"));
    }
}
