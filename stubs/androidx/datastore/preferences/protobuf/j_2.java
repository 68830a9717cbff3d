// Stand-in for androidx.datastore.preferences.protobuf.ByteString under the obfuscated name the code uses (AndroidX DataStore protobuf): immutable bytes.
package androidx.datastore.preferences.protobuf;

public class j_2 {
    final byte[] bytes;

    public j_2(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public final int size() {
        return bytes.length;
    }
}
