/*
 * Callback that receives a payload for window insets and returns the payload to apply.
 */
package view.compat;

public interface WindowInsetsListener {

    ContentPayload onApplyWindowInsets(ContentPayload payload);

}
