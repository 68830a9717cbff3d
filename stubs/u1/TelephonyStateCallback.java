// Stand-in for a part of AndroidX Media3.
package u1;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import com.google.android.gms.internal.ads.kr0;

/**
 * Tells 4G from 5G NSA by the display info the telephony service gives: kind 0 reports to an
 * EventData, kind 1 to a kr0 observer.
 */
public final class TelephonyStateCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
    public final int kind;
    public final Object target;

    public TelephonyStateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDisplayInfoChanged(TelephonyDisplayInfo info) {
        int override = info.getOverrideNetworkType();
        // NR_NSA_MMWAVE is not counted as 5G NSA here, though Media3 counts it.
        boolean nsa = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA
                || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
        int type = nsa ? 10 : 5;
        if (this.kind == 0) {
            EventData.report(type, (EventData) this.target);
        } else {
            kr0.e(type, (kr0) this.target);
        }
    }
}
