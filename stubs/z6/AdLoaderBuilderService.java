// Stand-in for the native ad loader builder of the Google Mobile Ads SDK under the obfuscated name the code uses: keeps the listeners and options and
// builds a loader that reports to the ad listener.
package z6;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.fg_2;
import com.google.android.gms.internal.ads.xh_2;

public final class AdLoaderBuilderService {
    public final String unitId;
    public xh_2 adLoadedListener;
    public AdListenerAdapter adListener;
    public fg_2 options;

    public AdLoaderBuilderService(String unitId) {
        this.unitId = unitId;
    }

    public final void setAdLoadedListener(xh_2 listener) throws RemoteException {
        this.adLoadedListener = listener;
    }

    public final void setAdListener(AdListenerAdapter listener) throws RemoteException {
        this.adListener = listener;
    }

    public final void setAdOptions(fg_2 options) throws RemoteException {
        this.options = options;
    }

    public final FallbackAdLoader build() throws RemoteException {
        return new FallbackAdLoader(new FallbackAdLoaderService(this.adListener));
    }
}
