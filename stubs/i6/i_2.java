// Stand-in for a class of Google DataTransport / Firebase / Play services under the obfuscated name the code uses: TransportContext.
package i6;

/** Starts building a transport context. */
public final class i_2 {
    public static android.support.v4.media.session.l_2 a() {
        return new android.support.v4.media.session.l_2();
    }
}
