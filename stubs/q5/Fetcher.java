// Stand-in for a part of Glide.
package q5;

/**
 * Loads the data of one kind of model (a file, a URI) as one kind of resource.
 */
public interface Fetcher {
}
