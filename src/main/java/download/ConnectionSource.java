package download;

import net.jalvovia.FetchResponse;

/**
 * Hands the parts of a ranged download an already open response, when one covers the offset a
 * part starts at.
 */
public interface ConnectionSource {
    /**
     * An open response whose body starts at offset, or null when the part must connect itself.
     */
    FetchResponse acquire(long offset);
}
