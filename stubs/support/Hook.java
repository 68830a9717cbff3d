// Stand-in for a part of Guava.
package support;

/**
 * Told how an asynchronous call ended: its result or its failure.
 */
public interface Hook {
    void handleResult(Object result);

    void onError(Throwable error);
}
