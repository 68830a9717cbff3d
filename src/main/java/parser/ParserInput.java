package parser;

/**
 * The text a parser reads, with its read position.
 */
public final class ParserInput {
    public final String text;
    public int position;

    public ParserInput(String text) {
        this.text = text;
    }
}
