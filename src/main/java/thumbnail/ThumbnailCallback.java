/*
 * Receives a call when a thumbnail load begins and another when one completes.
 */
package thumbnail;

public interface ThumbnailCallback {

    void onLoadStarted();

    void onLoadFinished();

}
