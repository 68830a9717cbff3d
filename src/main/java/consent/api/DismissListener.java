package consent.api;

/** Stand-in for the consent service's form dismissed listener. */
public interface DismissListener {
    /**
     * A null error means the form closed normally.
     */
    void onDismissed(FormError formError);
}
