// Stand-in for MediaSessionCompat of the support library under the obfuscated name the code uses: a wraps the framework session (a.a), c lists the
// listeners told when the session becomes active.
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

import java.util.ArrayList;

public class b0_2 {
    public final Impl a;
    public final ArrayList<Object> c = new ArrayList<>();

    public b0_2(Context context, String tag) {
        this.a = new Impl(new MediaSession(context, tag));
    }

    public static final class Impl {
        public final MediaSession a;

        Impl(MediaSession session) {
            this.a = session;
        }
    }
}
