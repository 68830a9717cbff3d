// Stand-in for androidx.datastore.preferences.protobuf.CodedOutputStream under the obfuscated name the code uses (AndroidX DataStore protobuf): writes
// protobuf fields (tags, varints, fixed ints, bytes, nested messages) to a stream.
package androidx.datastore.preferences.protobuf;

import app.interop.ObjectAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class q_2 {
    /**
     * Bytes go straight to out with no buffer, so this stub needs no flush(), unlike protobuf's
     * CodedOutputStream.
     */
    final OutputStream out;
    public ObjectAdapter c;

    public q_2(OutputStream out) {
        this.out = out;
        this.c = new ObjectAdapter(this);
    }

    // writeTag(field, wireType)
    public final void W(int field, int wireType) throws IOException {
        varint((field << 3) | wireType);
    }

    final void varint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    final void fixed32(int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            out.write((value >>> (8 * i)) & 0xFF);
        }
    }

    final void fixed64(long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            out.write((int) ((value >>> (8 * i)) & 0xFF));
        }
    }

    // writeBool
    public final void I(int field, boolean value) throws IOException {
        W(field, 0);
        out.write(value ? 1 : 0);
    }

    // writeBytes
    public final void K(int field, j_2 value) throws IOException {
        W(field, 2);
        varint(value.size());
        out.write(value.bytes);
    }

    // writeFixed32
    public final void M(int field, int value) throws IOException {
        W(field, 5);
        fixed32(value);
    }

    // writeFixed64
    public final void O(int field, long value) throws IOException {
        W(field, 1);
        fixed64(value);
    }

    // writeInt32: negatives take ten bytes, as int64.
    public final void Q(int field, int value) throws IOException {
        W(field, 0);
        varint(value);
    }

    // writeMessage: length-delimited, the fields written by the schema.
    public final void S(int field, b_2 message, j1_2 schema) throws IOException {
        // This stub writes the message into a nested buffer to learn its length, while protobuf
        // asks the schema for the serialized size first.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        q_2 nested = new q_2(buffer);
        schema.e(message, nested.c);
        byte[] bytes = buffer.toByteArray();
        W(field, 2);
        varint(bytes.length);
        out.write(bytes);
    }

    // writeUInt32
    public final void X(int field, int value) throws IOException {
        W(field, 0);
        varint(value & 0xFFFFFFFFL);
    }

    // writeUInt64
    public final void Z(int field, long value) throws IOException {
        W(field, 0);
        varint(value);
    }
}
