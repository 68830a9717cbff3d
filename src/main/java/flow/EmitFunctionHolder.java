/*
 * Holds the emit function reference, typed as a three-argument function and set once when the
 * class loads.
 */
package flow;

import com.google.android.gms.internal.ads.vq1;

import app.functions.TriFunction;

public abstract class EmitFunctionHolder {

    public static final TriFunction emitFunction;

    static {
        EmitReference reference = EmitReference.emitReference;
        vq1.b(3, reference);
        emitFunction = reference;
    }
}
