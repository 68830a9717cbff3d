// Stand-in for the asynchronous buffer enqueuer of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a is the codec, d the
// first pending error, e the condition opened when queued work is flushed; g pools parameter records, h serialises secure queueing.
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class ym1 {
    public static final ArrayDeque<xm1> g = new ArrayDeque<>();
    public static final Object h = new Object();

    public final MediaCodec a;
    public final AtomicReference<RuntimeException> d = new AtomicReference<>();
    public final Condition e = new Condition();

    public ym1(MediaCodec codec) {
        this.a = codec;
    }

    public static final class Condition extends ConditionVariable {
        public void i() {
            open();
        }
    }
}
