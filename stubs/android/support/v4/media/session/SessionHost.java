// Stand-in for the MediaSessionImpl interface of the support library under the name the code uses: the session a callback belongs to.
package android.support.v4.media.session;

public interface SessionHost {
    StateHolder getCallback();

    void setCurrentCaller(Object callerInfo);

    void togglePlayback();
}
