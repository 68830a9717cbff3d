package app.init;

/** The folder import's progress line: the file being copied, under its shown name. */
public abstract class AppInitializer extends init.AppInitializer {
    /** Null, empty or only whitespace. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String describeFile(String name) {
        return appinit.AppInitializer.displayName(name);
    }
}
