// Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name the code uses: the flag values by name (a flag that is not set reads as
// null).
package config;

import java.util.HashMap;
import java.util.Map;

public final class AdsConfig {
    public static final AdsConfig instance = new AdsConfig();
    public final Map registry = new HashMap();
}
