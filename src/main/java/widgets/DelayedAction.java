package widgets;

/** Work posted to run later on the main thread (the main menu's delayed build), cancellable by removing it from the handler. */
public abstract class DelayedAction implements Runnable {
}
