/*
 * Eager singleton, created once when the class is first loaded.
 */
package app.context;

/**
 * The one provider of the application context that the filter updates are handed.
 */
public final class AppContextProvider {
    public static final AppContextProvider instance = new AppContextProvider();
}
