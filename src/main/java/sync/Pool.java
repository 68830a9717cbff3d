package sync;

/**
 * Object pool contract: offer reports whether the object was accepted, and take hands one back.
 */
public interface Pool {

    boolean offer(Object obj);

    Object take();
}
