package parser;

/**
 * Where a parser is: the depth of nesting it is in.
 */
public final class ParserState {
    public int depth;
}
