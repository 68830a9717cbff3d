/*
 * Applies the get_file rewrite to hosts ending in porntrex.com.
 */
package app.loader;

public final class PorntrexHandler extends GetFileHandler {
    @Override
    public final String getHostSuffix() {
        return "porntrex.com";
    }
}
