// Stand-in for the IMediaSession interface of the Android support library under the obfuscated name the code uses: the binder of a media session.
package android.support.v4.media.session;

import android.os.IBinder;
import android.os.IInterface;

public class e_2 implements IInterface {
    static final String DESCRIPTOR = "android.support.v4.media.session.IMediaSession";
    final IBinder binder;

    public e_2(IBinder binder) {
        this.binder = binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
