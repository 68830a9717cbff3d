// Stand-in for a part of jsoup.
package app.parser;

/**
 * Kinds of markup token.
 */
public enum TokenType {
    Doctype,
    StartTag,
    EndTag,
    Comment,
    Character,
    EOF
}
