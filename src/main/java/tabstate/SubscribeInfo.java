/*
 * Holds a tab's page record. The constructor fills in the address and saved state and sets the
 * title to a non-null value, leaving kind at 0 and the thumbnail null.
 */
package tabstate;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * What a live tab remembers of its page: address, title, last thumbnail and the WebView state it
 * can be rebuilt from.
 */
public final class SubscribeInfo {
    public int kind;
    public Object url;
    public Object title;
    public Object savedState;
    public Bitmap thumbnail;

    public SubscribeInfo(String url, Bundle savedState) {
        this.url = url;
        this.title = "";
        this.savedState = savedState;
    }
}
