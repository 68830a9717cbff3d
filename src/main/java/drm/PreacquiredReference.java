package drm;

/**
 * A session acquired ahead of playback; EMPTY holds none.
 */
public interface PreacquiredReference {
    PreacquiredReference EMPTY = () -> { };

    void release();
}
