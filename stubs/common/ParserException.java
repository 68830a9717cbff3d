// Stand-in for a part of AndroidX Media3.
package common;

import java.io.IOException;

/**
 * Media data that could not be parsed.
 */
public class ParserException extends IOException {
}
