// Stand-in for a part of jsoup.
package app.html;

/**
 * Parsing settings for a document at a base URI, with the output settings its nodes write with.
 */
public final class Parser {
    public final String baseUri;
    public final OutputSettings settings;

    public Parser(final String baseUri) {
        this.baseUri = baseUri;
        this.settings = new OutputSettings();
    }
}
