package ta;

/**
 * Implementations receive each occurrence through the single callback below.
 */
public interface EventListener {

	/**
	 * @param event
	 *            The event which has occurred.
	 */
	void onEvent(Event event);
}
