/*
 * A mutable holder; text starts null until a caller assigns it.
 */
package parser;

/**
 * The text a parser reads.
 */
public final class ParserInput {
    public String text;
}
