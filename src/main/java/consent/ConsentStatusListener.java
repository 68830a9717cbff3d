package consent;

/**
 * Waits for the consent flow to finish: registered in ConsentManager.dismissListeners.
 */
public interface ConsentStatusListener {
}
