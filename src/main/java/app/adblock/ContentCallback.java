/*
 * Receives the downloaded text; UrlFetchTask calls it only when a fetch succeeds.
 */
package app.adblock;

public interface ContentCallback {

    void onContentLoaded(String content);
}
