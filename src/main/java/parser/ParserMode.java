/*
 * Two constants; DEFAULT is declared first, so its ordinal is 0.
 */
package parser;

/**
 * How strictly a parser reads its input.
 */
public enum ParserMode {
    DEFAULT,
    STRICT
}
