/*
 * Lets long-running work poll whether it has been cancelled.
 */
package extractor;

public interface Cancellable {

    boolean isCancelled();

}
