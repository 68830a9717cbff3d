// Stand-in for androidx.datastore.preferences.protobuf.AbstractMessageLite under the obfuscated name the code uses (AndroidX DataStore protobuf): a message a schema writes.
package androidx.datastore.preferences.protobuf;

public abstract class b_2 {
}
