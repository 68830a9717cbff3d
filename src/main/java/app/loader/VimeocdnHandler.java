/*
 * Applies the master.json-to-master.mpd rewrite to hosts ending in vimeocdn.com.
 */
package app.loader;

public final class VimeocdnHandler extends MasterJsonHandler {
    @Override
    public final String getHostSuffix() {
        return "vimeocdn.com";
    }
}
