// Stand-in for the full-screen content callback bridge of the Google Mobile Ads SDK under the obfuscated name the code uses.
package z6;

public final class ContentCallbackAdapter {
    public final com.google.ads.mediation.d_2 callback;

    public ContentCallbackAdapter(com.google.ads.mediation.d_2 callback) {
        this.callback = callback;
    }
}
