// Stand-in for a part of AndroidX Media3.
package exo;

/**
 * A renderer that failed while handling output.
 */
public final class RendererException extends Exception {
}
