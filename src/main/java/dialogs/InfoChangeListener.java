package dialogs;

/**
 * Hears the name and url that the change-download-info dialog confirms.
 */
public interface InfoChangeListener extends app.promo.InputCallback {
}
