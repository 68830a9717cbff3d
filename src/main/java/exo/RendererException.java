package exo;

/**
 * A renderer that failed while handling output.
 */
public final class RendererException extends Exception {
}
