/*
 * Applies the master.json-to-master.mpd rewrite to hosts ending in akamaized.net.
 */
package app.loader;

public final class AkamaizedMasterHandler extends MasterJsonHandler {
    @Override
    public final String getHostSuffix() {
        return "akamaized.net";
    }
}
