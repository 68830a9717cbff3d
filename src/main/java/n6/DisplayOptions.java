/*
 * Holds a tag, a placement and A, and the kind decides the order in which the constructor takes
 * them. buildRequest reads A as an AdConfig. Both log methods write the same no-ad line from the
 * tag, the placement and the error's code and message.
 */
package n6;

import android.os.Bundle;

import app.debug.DebugLog;
import lf.AppComponents;
import lg.AdConfig;
import s6.AdLoadError;
import s6.AdRequestInfo;
import s6.State;

/**
 * An ad request's call site, chosen by kind. 24: a layer's log tag, its placement and the listener
 * (A) told when the layer gets no ad. 25: builds the ad request for a unit (A) at a placement.
 */
public final class DisplayOptions {
    public final int kind;
    public final Object b;
    public final Object placement;
    public final Object A;

    public DisplayOptions(String tag, Object first, Object second, int kind) {
        this.kind = kind;
        this.b = tag;
        // Kind 25 takes the unit first and the placement second, and every other kind takes them
        // the other way round. A caller must pass them in the order its kind expects.
        if (kind == 25) {
            this.A = first;
            this.placement = second;
        } else {
            this.placement = first;
            this.A = second;
        }
    }

    /** The request for the unit; it asks for non-personalised ads when the unit says so. */
    public final AdRequestInfo buildRequest() {
        AppComponents builder = new AppComponents(26);
        // The cast needs A to be an AdConfig, else it throws ClassCastException. When isAvailable
        // is true, the request carries an extras Bundle with "npa" set to "1".
        if (((AdConfig) this.A).isAvailable()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addExtras(extras);
        }
        return new AdRequestInfo(builder);
    }

    /** Logs why the layer got no ad. */
    public final void handleUpdate(State error) {
        // With tag "Banner", placement "home", code 3 and message "x", the line reads "Banner: no
        // ad for home (3 x)".
        DebugLog.log(this.b + ": no ad for " + this.placement + " (" + error.code + " " + error.message + ")");
    }

    public final void notifyError(AdLoadError error) {
        DebugLog.log(this.b + ": no ad for " + this.placement + " (" + error.code + " " + error.message + ")");
    }
}
