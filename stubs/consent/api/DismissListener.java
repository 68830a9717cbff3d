// Stand-in for the consent service's form dismissed listener.
package consent.api;

public interface DismissListener {
    /**
     * A null error means the form closed normally.
     */
    void onDismissed(FormError formError);
}
