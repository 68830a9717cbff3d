// Stand-in for a part of AndroidX Media3.
package app.media.player;

/**
 * A playback error; code 0 means the media has nothing to play.
 */
public final class ProgressListener extends Exception {
    public final int errorCode;

    public ProgressListener(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }
}
