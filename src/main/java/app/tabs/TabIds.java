/*
 * Holds one static int that any code may change; it starts at 0.
 */
package app.tabs;

/**
 * The next id given to a saved tab; restoring tabs moves it past every restored id.
 */
public class TabIds {
    public static int nextId;
}
