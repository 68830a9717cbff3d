// Stand-in for androidx.datastore.preferences.protobuf.Internal under the obfuscated name the code uses (AndroidX DataStore protobuf): its UTF-8 charset.
package androidx.datastore.preferences.protobuf;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class f0_2 {
    public static final Charset a = StandardCharsets.UTF_8;

    private f0_2() {
    }
}
