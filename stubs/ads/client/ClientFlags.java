// Stand-in for the Google Mobile Ads SDK's client flag store under the obfuscated name the code uses: every flag is off.
package ads.client;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.internal.ads.ge;

public final class ClientFlags {
    public static final ClientFlags instance = new ClientFlags();
    public final Map<String, Object> store = new HashMap<>();

    private ClientFlags() {
        store.put(ge.N7, Boolean.FALSE);
    }
}
