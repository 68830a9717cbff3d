/*
 * Has one method and no defaults, so a lambda can implement it.
 */
package nc;

/**
 * Told that an ad layer got no ad, so whatever holds the layers moves on to the next one.
 */
public interface ResultListener {
    void z();
}
