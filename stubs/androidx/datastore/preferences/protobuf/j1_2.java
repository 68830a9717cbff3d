// Stand-in for androidx.datastore.preferences.protobuf.Schema under the obfuscated name the code uses (AndroidX DataStore protobuf): writes a message's fields.
package androidx.datastore.preferences.protobuf;

import app.interop.ObjectAdapter;

public interface j1_2 {
    void e(Object message, ObjectAdapter writer);
}
