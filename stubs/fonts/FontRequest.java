// Stand-in for a part of AndroidX Core.
package fonts;

import java.util.List;

/**
 * A downloadable font query: the provider authority and package, the query, and the provider's
 * certificate sets.
 */
public final class FontRequest {
    public final String providerAuthority;
    public final String providerPackage;
    public final String query;
    public final List certificates;

    public FontRequest(String providerAuthority, String providerPackage, String query, List certificates) {
        // No null checks here; FontRequest rejects a null authority, package, query or certificate
        // list.
        this.providerAuthority = providerAuthority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }
}
