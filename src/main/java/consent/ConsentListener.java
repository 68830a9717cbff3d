package consent;

/**
 * A settings screen told when the consent flow has finished (ConsentManager.settingsListeners).
 */
public interface ConsentListener {
}
