// Stand-in for a media-session callback target of the support library under the name the code uses: used only as a type.
package android.support.v4.media.session;

public class CallbackTarget {
}
