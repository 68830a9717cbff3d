package site;

/**
 * The main menu entry to draw attention to when the start drawer opens next (-1: none).
 */
public final class HighlightHelper extends input.InputCallback {
}
