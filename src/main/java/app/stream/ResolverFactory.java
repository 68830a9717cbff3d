package app.stream;

/**
 * The owner type of one of the merged constructors; nothing in the program builds one.
 */
public interface ResolverFactory {
}
