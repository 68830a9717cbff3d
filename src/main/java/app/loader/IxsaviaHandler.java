package app.loader;

/**
 * Uses the get_file rewrite for hosts ending in "ixsavia.com".
 */
public final class IxsaviaHandler extends GetFileHandler {
    @Override
    public final String getHostSuffix() {
        return "ixsavia.com";
    }
}
