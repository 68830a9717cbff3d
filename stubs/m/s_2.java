// Stand-in for a part of AndroidX Core.
package m;

import java.util.List;

/**
 * A request for a downloadable font: the provider's authority and package, the query, and the
 * provider's certificates.
 */
public final class s_2 {
    public final String authority;
    public final String providerPackage;
    public final String query;
    public final List<List<byte[]>> certificates;

    public s_2(String authority, String providerPackage, String query, List<List<byte[]>> certificates) {
        this.authority = authority;
        this.providerPackage = providerPackage;
        this.query = query;
        this.certificates = certificates;
    }
}
