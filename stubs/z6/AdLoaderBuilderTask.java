// Stand-in for the call that creates a native ad loader builder in the Google Mobile Ads SDK under the obfuscated name the code uses.
package z6;

import android.content.Context;

import com.google.android.gms.internal.ads.yk_2;

public final class AdLoaderBuilderTask {
    public final String unitId;

    public AdLoaderBuilderTask(android.support.v4.media.d_2 remoteFactory, Context context, String unitId, yk_2 adapterCreator) {
        this.unitId = unitId;
    }

    public final Object run(Context context, boolean remote) {
        // Ignores both arguments, where the SDK builds a loader that may run remotely.
        return new AdLoaderBuilderService(this.unitId);
    }
}
