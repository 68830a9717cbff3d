// Stand-in for a part of the Google Mobile Ads SDK.
package s6;

/**
 * Told when an ad is shown (start), dismissed (stop), closed, or changes state; each hook does
 * nothing unless a listener overrides it.
 */
public abstract class StateListener {
    public void onStart() {
    }

    public void onStop() {
    }

    public void onClose() {
    }

    public void onUpdate(State state) {
    }
}
