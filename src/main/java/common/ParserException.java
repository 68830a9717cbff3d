package common;

import java.io.IOException;

/**
 * Media data that could not be parsed.
 */
public class ParserException extends IOException {
}
