package keypad;

/**
 * The PIN screen's side of the PIN keyboard.
 */
public interface KeyboardButtonListener extends keyboard.KeyboardButtonListener {
}
