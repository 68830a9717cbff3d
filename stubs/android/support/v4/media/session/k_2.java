// Stand-in for a merged helper of the support library under the obfuscated name the code uses, chosen by kind: b is the font callback a failed font
// request is reported to (the dispatch of a font-retrieval failure reads it).
package android.support.v4.media.session;

public class k_2 {
    public final int kind;
    public Object b;

    public k_2(int kind) {
        this.kind = kind;
    }
}
