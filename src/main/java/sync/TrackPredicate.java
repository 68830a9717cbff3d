package sync;

/**
 * Single-method test over any object; accept reports whether the object matches.
 */
public interface TrackPredicate {

    boolean accept(Object obj);
}
