// Stand-in for the Google Mobile Ads SDK's registry of remote creators under the obfuscated name the code uses: the stand-in has none.
package z6;

public final class ClientRegistry {
    public static final ClientRegistry INSTANCE = new ClientRegistry();
    public final android.support.v4.media.d_2 remoteFactory = null;
}
