package urls;

import java.net.URISyntaxException;
import java.net.URL;

/**
 * URL text helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The URL with "." and ".." path segments removed; as given when it is no valid URI. */
    public static String toUrlString(URL base, URL url) {
        try {
            return url.toURI().normalize().toString();
        } catch (URISyntaxException e) {
            return url.toExternalForm();
        }
    }
}
