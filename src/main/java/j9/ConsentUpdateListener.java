package j9;

/**
 * Told when the consent information has been brought up to date.
 */
public interface ConsentUpdateListener {
    void onUpdated();
}
