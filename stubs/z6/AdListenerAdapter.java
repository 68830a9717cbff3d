// Stand-in for the ad listener bridge of the Google Mobile Ads SDK under the obfuscated name the code uses: passes the service's events to the app's listener.
package z6;

import s6.State;
import s6.StateListener;

public final class AdListenerAdapter {
    public final StateListener listener;

    public AdListenerAdapter(StateListener listener) {
        this.listener = listener;
    }

    public final void onAdFailedToLoad(State error) {
        this.listener.onUpdate(error);
    }
}
