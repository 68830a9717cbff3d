/*
 * Contract for a remote configuration source: onCreate starts loading, the typed getters read
 * values by key, and MenuRef listeners register and unregister for refreshes.
 */
package config.remote2;

import app.mainmenu.MenuRef;

public interface RemoteConfigSource {
    void addListener(MenuRef listener);
    
    long getInterstitialInterval();
    
    void onCreate();
    
    boolean getBoolean(String key);
    
    String getString(String key);
    
    void removeListener(MenuRef listener);
}
