// Stand-in for a part of jsoup.
package app.html;

/**
 * An element's tag: its name and whether it is laid out as a block.
 */
public final class Tag {
    public final String name;
    public final boolean block;
    public final boolean formatAsBlock;
    public final boolean preserveWhitespace;

    public Tag(final String name, final boolean block, final boolean formatAsBlock, final boolean preserveWhitespace) {
        this.name = name;
        this.block = block;
        this.formatAsBlock = formatAsBlock;
        this.preserveWhitespace = preserveWhitespace;
    }

    private static final String[] BLOCK_TAGS = {"html", "head", "body", "div", "p", "ul", "ol", "li", "table", "tr", "td", "th",
            "h1", "h2", "h3", "h4", "h5", "h6", "pre", "form", "header", "footer", "section", "article", "nav", "blockquote",
            "title", "script", "style", "meta", "link", "#root"};

    public static Tag valueOf(final String name) {
        final String normal = name.toLowerCase(java.util.Locale.ROOT);
        boolean block = false;
        for (final String tag : BLOCK_TAGS) {
            if (tag.equals(normal)) {
                block = true;
                break;
            }
        }
        final boolean preserve = normal.equals("pre") || normal.equals("textarea") || normal.equals("plaintext");
        // Unlike jsoup, p, li, td, th, title and script are formatted as blocks here, and title
        // does not keep its whitespace.
        return new Tag(normal, block, block, preserve);
    }
}
