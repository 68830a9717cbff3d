/*
 * Backs RemoteConfigSource with remotely fetched parameters. onCreate sets fetch settings, loads
 * defaults from the remote_config_defaults XML resource and starts a fetch whose outcome reaches
 * three RemoteConfigCallbacks. Each getter reads a key first from the accessor's c config, then
 * from its d config, and otherwise returns 0, false or an empty string; accessor.b is called only
 * when the c config supplied the value. Menus register through addListener so a successful fetch
 * can refresh them.
 */
package config.remote2;

import android.content.Context;
import android.content.res.Resources;

import androidx.emoji2.text.u_2;

import app.mainmenu.MenuRef;
import app.stream.StreamResolver;

import bb.g_2;
import bb.h_2;
import bb.j_2;

import d8.h5_2;

import ea.n_2;

import h7.r_2;

import h8.o_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import valnonix.apps.vd.R;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import q9.i_2;

import z1.m_2;

public final class RemoteConfigManager implements RemoteConfigSource {
    
    /**
     * One day in seconds (86400); onCreate checks it is non-negative and stores it in
     * configBuilder.b.
     */
    public static final long fetchIntervalSeconds;
    
    public ArrayList listeners;
    
    static {
        fetchIntervalSeconds = TimeUnit.DAYS.toSeconds(1);
    }
    
    public RemoteConfigManager() {
        super();
    }
    
    @Override
    public final void addListener(MenuRef listener) {
        this.listeners.add(listener);
    }
    
    /**
     * Reads ads_interstitial_interval as a long from the c config, then from the d config, and
     * returns 0 if neither has it. A missing key or a value getLong cannot convert throws
     * JSONException, which is caught and treated as absent.
     */
    @Override
    public final long getInterstitialInterval() {
        h_2 accessor = ab.b_2.a().h;
        
        bb.c_2 activatedConfig = accessor.c;
        bb.d_2 config = activatedConfig.c();
        Long paramValue1 = null;
        Long value = null;
        if (config != null) {
            try {
                value = Long.valueOf(config.b.getLong("ads_interstitial_interval"));
            } catch (JSONException ignored) {
            }
        }
        long value2 = 0L;
        if (value != null) {
            accessor.b(activatedConfig.c(), "ads_interstitial_interval");
            value2 = value;
        } else {
            bb.c_2 defaultConfig = accessor.d;
            bb.d_2 config2 = defaultConfig.c();
            if (config2 != null) {
                try {
                    paramValue1 = Long.valueOf(config2.b.getLong("ads_interstitial_interval"));
                } catch (JSONException ignored) {
                }
            }
            if (paramValue1 != null) {
                value2 = paramValue1;
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "Long", "ads_interstitial_interval");
            }
        }
        return value2;
    }
    
    @Override
    public final void onCreate() {
        y9.h_2 executor = y9.h_2.INSTANCE;
        int[] intArray = g_2.j;
        long value = fetchIntervalSeconds;
        // With the one-day constant this check always passes; it only guards the value against
        // being changed to a negative number.
        if (value < 0L) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + value + " is an invalid argument");
        }
        u_2 configBuilder = new u_2();
        // Field a gets 60 and b the one-day interval; the builder is then applied on rca.c through
        // h5_2.c.
        configBuilder.a = 60L;
        configBuilder.b = value;
        ab.b_2 rca = ab.b_2.a();
        rca.getClass();
        h5_2.c(new n_2(rca, 1, configBuilder), rca.c);
        ab.b_2 rca2 = ab.b_2.a();
        Context context = rca2.a;
        HashMap map = new HashMap();
        // Reads remote_config_defaults using XmlPullParser event codes 2 START_TAG, 3 END_TAG, 4
        // TEXT and 1 END_DOCUMENT. When an entry end tag arrives with both key and value set, the
        // pair goes into the map and both are cleared, so an entry lacking either one is dropped;
        // <entry><key>k</key><value>v</value></entry> yields k mapped to v.
        try {
            Resources resources = context.getResources();
            if (resources != null) {
                XmlPullParser parser = resources.getXml(R.xml.remote_config_defaults);
                String entry = null;
                String key = null;
                String value2 = null;
                for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                    if (eventType == 2) {
                        entry = parser.getName();
                    } else if (eventType == 3) {
                        if (parser.getName().equals("entry")) {
                            if (key != null && value2 != null) {
                                map.put(key, value2);
                            }
                            key = null;
                            value2 = null;
                        }
                        // Clearing entry at every end tag stops whitespace text between tags from
                        // being read as a key or value.
                        entry = null;
                    } else if (eventType == 4 && entry != null) {
                        switch (entry) {
                            case "key": {
                                key = parser.getText();
                                break;
                            }
                            case "value": {
                                value2 = parser.getText();
                                break;
                            }
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException ignored) {
        }
        // A parse error leaves whatever pairs were already collected, and those still become the
        // default config.
        try {
            r_2 config = bb.d_2.c();
            config.b = new JSONObject(map);
            bb.d_2 defaultConfig = config.a();
            // The defaults are handed to rca2.f.e and continued on executor with i_2(17); a
            // JSONException instead leads to h5_2.f(null).
            rca2.f.e(defaultConfig).j(executor, new i_2(17));
        } catch (JSONException ignored) {
            h5_2.f(null);
        }
        StreamResolver.buildUrl("c");
        ab.b_2 rca3 = ab.b_2.a();
        g_2 fetchHandler = rca3.g;
        j_2 settings = fetchHandler.g;
        settings.getClass();
        long defaultIntervalSeconds = g_2.i;
        // A stored minimum_fetch_interval_in_seconds takes precedence over g_2.i, and the chosen
        // interval is passed to the fetch along with the headers.
        long intervalSeconds = settings.a.getLong("minimum_fetch_interval_in_seconds", defaultIntervalSeconds);
        Map customHeaders = fetchHandler.h;
        // Copying leaves the handler's own header map unchanged when the fetch-type header is
        // added.
        HashMap extraHeaders = new HashMap(customHeaders);
        String rcFetchType = "X-Firebase-RC-Fetch-Type";
        String rcFetchTypeValue = "BASE/1";
        extraHeaders.put(rcFetchType, rcFetchTypeValue);
        h8.h_2 client = fetchHandler.e.b();
        // The fetch is chained through i_2(18) on executor and then ab.a_2 on rca3.c, so the
        // callbacks below see the result of the last step.
        o_2 fetchTask = client.e(fetchHandler.c, new m_2(fetchHandler, intervalSeconds, extraHeaders));
        i_2 predicate = new i_2(18);
        o_2 predicateTask = fetchTask.j(executor, predicate);
        ab.a_2 function = new ab.a_2(rca3);
        Executor executor2 = rca3.c;
        o_2 transformTask = predicateTask.j(executor2, function);
        b8.u_2 callbackExecutor = h8.j_2.a;
        
        // Three separate callback objects are attached through c, b and a of the same task, all
        // run on h8.j_2.a.
        RemoteConfigCallbacks callbacks = new RemoteConfigCallbacks(this);
        transformTask.c(callbackExecutor, callbacks);
        
        RemoteConfigCallbacks callbacks2 = new RemoteConfigCallbacks(this);
        transformTask.b(callbackExecutor, callbacks2);
        
        RemoteConfigCallbacks callbacks3 = new RemoteConfigCallbacks(this);
        transformTask.a(callbackExecutor, callbacks3);
    }
    
    /**
     * Tries the c config, then the d config. A value matching pattern e returns true, one matching
     * f returns false, and one matching neither falls through to the next source. The result is
     * false when no source matches. Only c-config hits call accessor.b.
     */
    @Override
    public final boolean getBoolean(String key) {
        h_2 accessor = ab.b_2.a().h;
        boolean value = true;
        bb.c_2 activatedConfig = accessor.c;
        String v = h_2.c(activatedConfig, key);
        if (v != null) {
            if (h_2.e.matcher(v).matches()) {
                accessor.b(activatedConfig.c(), key);
                return value;
            }
            if (h_2.f.matcher(v).matches()) {
                accessor.b(activatedConfig.c(), key);
                return false;
            }
        }
        
        v = h_2.c(accessor.d, key);
        if (v != null) {
            if (h_2.e.matcher(v).matches()) {
                return value;
            }
            if (h_2.f.matcher(v).matches()) {
                return false;
            }
        }
        
        value = false;
        String.format("No value of type '%s' exists for parameter key '%s'.", "Boolean", key);
        return value;
    }
    
    /**
     * Returns the c-config value (after calling accessor.b), else the d-config value, else an
     * empty string, so callers cannot tell a missing key from an empty value.
     */
    @Override
    public final String getString(String key) {
        String result = "";
        h_2 accessor = ab.b_2.a().h;
        bb.c_2 a = accessor.c;
        String value = h_2.c(a, key);
        if (value != null) {
            accessor.b(a.c(), key);
            result = value;
        } else {
            value = h_2.c(accessor.d, key);
            if (value != null) {
                result = value;
            } else {
                String.format("No value of type '%s' exists for parameter key '%s'.", "String", key);
            }
        }
        return result;
    }
    
    /**
     * Removes by equals; removing a MenuRef that was never added leaves the list unchanged.
     */
    @Override
    public final void removeListener(MenuRef listener) {
        this.listeners.remove(listener);
    }
}
