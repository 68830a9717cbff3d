package util;

/** Inflates a list row with the context of its parent list (views.ViewUtils). */
public final class ViewUtils extends views.ViewUtils {
}
