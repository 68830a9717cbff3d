package common;

import java.util.HashMap;
import java.util.Map;

/**
 * Request headers added to every request of a source.
 */
public final class SourceHeaders {
    public final Map<String, String> headers = new HashMap<>();
}
