// Stand-in for the InputContentInfoCompat base implementation of the support library under the name the code uses (below API 25): the content URI, its
// description and the optional link URI of a committed input content.
package android.support.v4.media.session;

import android.content.ClipDescription;
import android.net.Uri;

public class LayoutListener {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int flags;
    public final int kind;

    public LayoutListener(Uri contentUri, ClipDescription description, Uri linkUri, int flags, int kind) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.flags = flags;
        this.kind = kind;
    }
}
