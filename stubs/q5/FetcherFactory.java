// Stand-in for a part of Glide.
package q5;

/**
 * Makes a fetcher from the ones a registry holds.
 */
public interface FetcherFactory {
    Fetcher createFetcher(FetcherRegistry registry);
}
