// Stand-in for a merged helper under the obfuscated name the code uses: a queue of longs in a ring buffer (a head index, b size, c the wrap-around
// mask, d the storage), as the video pipeline keeps its frame timestamps.
package androidx.datastore.preferences.protobuf;

public final class n_2 {
    public int a;
    public int b;
    public int c;
    public long[] d;

    public n_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
