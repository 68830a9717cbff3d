package consent;

/**
 * Waits for the consent form to load: registered in ConsentManager.loadListeners.
 */
public interface ConsentFormListener {
}
