/*
 * A single-method hook that turns a text into the text that is displayed.
 */
package app.ui.viewer;

/**
 * Shapes a text before it is shown (a native ad's call to action).
 */
public interface TextFormatter {
    String format(String text);
}
