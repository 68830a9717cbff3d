// Stand-in for a part of AndroidX Media3 (session).
package session;

import java.util.List;

/**
 * The player a media session controls.
 */
public interface SessionPlayer {
    void setItems(List items);

    void play();

    void pause();

    void prepare();

    void stop();

    void seekToNext();

    void seekToPrevious();

    void seekToDefaultPosition();
}
