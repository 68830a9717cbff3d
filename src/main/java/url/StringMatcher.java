/*
 * Tests an input string against a filter string, with the meaning of a match left to each
 * implementation.
 */
package url;

public interface StringMatcher {

    boolean matches(String input, String filter);


}
