// Stand-in for a part of the Google Mobile Ads SDK under the obfuscated name the code uses: the overlay of an ad and the events it fires.
package overlay;

import java.util.Map;

public abstract class OverlayBridge {
    public String overlayId;
    public Object overlayData;
    public boolean active;

    public abstract void fireEvent(String name, Map params);
}
