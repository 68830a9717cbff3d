package parser;

/**
 * Where a parser is.
 */
public final class ParserState {
}
