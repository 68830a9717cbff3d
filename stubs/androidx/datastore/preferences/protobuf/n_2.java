// Stand-in for a merged helper of AndroidX DataStore protobuf under the obfuscated name the code uses: a pair of int positions (head and tail) of a queue.
package androidx.datastore.preferences.protobuf;

public final class n_2 {
    public int a;
    public int b;

    public n_2(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
