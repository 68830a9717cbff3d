package app.flags;

/** The start page's layout variants (feature flags by name): FULLSCREEN picks the toolbar icons, DRAWER the notice chip. */
public final class ConvertUtils extends config.ConvertUtils {
    public static int getFlag(String name) {
        return getVariant(name);
    }

    public static int getDrawerFlag(String name) {
        return getRemoteVariant(name);
    }
}
