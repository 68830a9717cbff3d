// Stand-in for a merged thread-local of the Google Mobile Ads SDK under the obfuscated name the code uses: kind 1 is the box parser's per-thread
// 32-byte header buffer.
package com.google.android.gms.internal.ads;

import java.nio.ByteBuffer;

public class za1 extends ThreadLocal<Object> {
    final int kind;
    final Object owner;

    public za1(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    protected Object initialValue() {
        return ByteBuffer.allocate(32);
    }
}
