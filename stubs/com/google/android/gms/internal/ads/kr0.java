// Stand-in for the network type observer of the Google Mobile Ads SDK's player under the obfuscated name the code uses: e(type, observer) records a newly
// detected network type and tells the observer's listeners when it changed.
package com.google.android.gms.internal.ads;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public class kr0 {
    public final CopyOnWriteArrayList<IntConsumer> listeners = new CopyOnWriteArrayList<>();
    int networkType;

    public static void e(int networkType, kr0 observer) {
        synchronized (observer) {
            if (observer.networkType == networkType) {
                return;
            }
            observer.networkType = networkType;
        }
        for (IntConsumer listener : observer.listeners) {
            listener.accept(networkType);
        }
    }
}
