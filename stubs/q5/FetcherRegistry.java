// Stand-in for a part of Glide.
package q5;

/**
 * Finds the fetcher registered for a model class and a data class.
 */
public interface FetcherRegistry {
    Fetcher build(Class modelClass, Class dataClass);
}
