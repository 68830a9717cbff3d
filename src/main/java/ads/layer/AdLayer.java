/*
 * Contract for an ad source: load fills its place and destroy releases it.
 */
package ads.layer;

/**
 * One source of ads for a place on screen (an ad network's native banner, the in-house banner, or
 * a queue of them).
 */
public interface AdLayer {
    void load();

    void destroy();
}
