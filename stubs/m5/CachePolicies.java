// Stand-in for Glide's disk cache strategies under the obfuscated name the code uses.
package m5;

public final class CachePolicies {
    public static final CachePolicies DEFAULT = new CachePolicies("AUTOMATIC");
    public final String name;

    private CachePolicies(String name) {
        this.name = name;
    }
}
