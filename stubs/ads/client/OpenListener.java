// Stand-in for the Google Mobile Ads SDK's ad-opened listener under the obfuscated name the code uses.
package ads.client;

public interface OpenListener {
    void onOpen();
}
