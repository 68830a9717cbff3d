package keyboard;

/**
 * Told of each key of the PIN keyboard by its code (1 to 10 the digits 0 to 9, 11 clear, 12 forgot).
 */
public interface KeyboardButtonListener {
}
