package app.resolve;

/**
 * What a resolve waits for: LinkResolver.awaitResolve stops waiting once its source is cancelled.
 */
public interface CancellationSource {
}
