// Stand-in for a part of Firebase (components, data transport) under the obfuscated name the code uses: ForcedSender, h the transport it sends
// through.
package ia;

public final class b_2 {
    public final i6.p_2 h;

    public b_2(i6.p_2 transport) {
        this.h = transport;
    }
}
