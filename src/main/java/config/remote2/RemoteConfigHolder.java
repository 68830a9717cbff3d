/*
 * Holds the app-wide RemoteConfigSource, created at class load as a SiteExtractor with code 24.
 */
package config.remote2;

import app.extractor.SiteExtractor;

public abstract class RemoteConfigHolder {
    
    public static RemoteConfigSource remoteConfig;
    
    static {
        remoteConfig = new SiteExtractor(24);
    }
}
