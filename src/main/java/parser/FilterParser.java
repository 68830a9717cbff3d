/*
 * Turns list text into a FilterList in one pass. parse checks the header, then sends each trimmed
 * line to readHeader ("!"), parseElementHiding (any "#") or parseRequestRule. Request rules become
 * RequestFilter entries in matchingFilters, or MatchRule entries in whiteListFilters when their
 * options carry a white-list bit. Hiding rules become CosmeticFilter entries. Options are bit
 * masks built with |=. No instance state is kept, so one parser may read any number of lists.
 */
package parser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.filters.AnchorType;
import app.filters.CosmeticFilter;
import app.filters.FilterList;
import app.filters.FilterOptions;
import app.filters.FingerPrint;
import app.filters.ListConstants;
import app.filters.MatchRule;
import app.filters.RequestFilter;
import app.filters.SeparatorToken;
import app.filters.StringRule;

/**
 * Reads an Adblock Plus (EasyList) filter list into a FilterList: the "!" header fields, request
 * rules (anchors |, || and a closing |, * wildcards, the ^ separator, /regex/, $ options,
 * @@ exceptions), the page white-list rules (@@...$document, elemhide, generichide,
 * genericblock) and the ## / #@# element-hiding rules. Rules with options or syntax this engine
 * does not know are left out, as Adblock Plus does.
 */
public final class FilterParser {
    /** Request types as RequestFilter.classifyRequest gives them. */
    public static final long SCRIPT = 0x1L, IMAGE = 0x2L, STYLESHEET = 0x4L, OBJECT = 0x8L, MEDIA = 0x10L,
            SUBDOCUMENT = 0x20L, XMLHTTPREQUEST = 0x40L, POPUP = 0x80L, OTHER = 0x100L, FONT = 0x200L,
            WEBSOCKET = 0x400L, PING = 0x800L;
    /** White-list kinds, as DomainInfo reads them. */
    public static final long DOCUMENT = 0x1000L, ELEMHIDE = 0x2000L, GENERICHIDE = 0x4000L, GENERICBLOCK = 0x8000L;

    /**
     * The text after the last "$" counts as options only when made of these characters.
     * "page.php?x=$1&y" fails on "&", so the whole line stays one URL pattern.
     */
    private static final Pattern OPTIONS = Pattern.compile("[A-Za-z0-9_~\\-=|,.*:]+");
    /**
     * Matches "##", "#@#", "#?#", "#$#", "#@?#" and "#@$#"; a lone "#" does not match.
     */
    private static final Pattern ELEMENT_HIDING = Pattern.compile("#@?[?$]?#");

    /**
     * A list is valid when its first line is an "[Adblock ...]" header or a "!" comment, so an
     * error page fetched in place of the list is refused. source tells where the text came
     * from (0 the network, 1 the saved copy); both are read alike.
     */
    public FilterList parse(int source, String url, String content) {
        // Accepts both "\n" and "\r\n" endings; split drops trailing empty lines.
        String[] lines = content.split("\r?\n");
        // Stays "" when content has no non-blank line, which fails both tests below.
        String first = "";
        for (String line : lines) {
            if (!line.trim().isEmpty()) {
                first = line.trim();
                break;
            }
        }
        // "[Adblock Plus 2.0]" and "! Title" pass, but a page starting "<html>" does not. Only
        // "adblock" is compared case-insensitively.
        boolean valid = first.startsWith("!")
                || (first.startsWith("[") && first.toLowerCase(Locale.ROOT).contains("adblock"));
        // An invalid list comes back with its flag false and no rules, so the caller can tell it
        // from an empty valid list.
        FilterList list = new FilterList(url, valid);
        if (!valid) {
            return list;
        }
        for (String raw : lines) {
            String line = raw.trim();
            // Lines starting with "[" are skipped anywhere in the list, not only the first one.
            if (line.isEmpty() || line.startsWith("[")) {
                continue;
            }
            if (line.startsWith("!")) {
                readHeader(list, line.substring(1).trim());
            } else if (line.contains("#")) {
                parseElementHiding(list, line);
            } else {
                parseRequestRule(list, line);
            }
        }
        return list;
    }

    private static void readHeader(FilterList list, String comment) {
        // Splits at the first colon, so "! Title: EasyList" gives title "EasyList" and a value may
        // itself hold colons. A comment with no colon, or a colon at position 0, is ignored.
        int colon = comment.indexOf(':');
        if (colon <= 0) {
            return;
        }
        String key = comment.substring(0, colon).trim().toLowerCase(Locale.ROOT);
        String value = comment.substring(colon + 1).trim();
        switch (key) {
            case "title":
                list.title = value;
                break;
            case "homepage":
                list.homepage = value;
                break;
            case "redirect":
                list.redirectUrl = value;
                break;
            case "checksum":
                list.checksum = value;
                break;
            case "version":
                try {
                    list.version = Long.parseLong(value);
                } catch (NumberFormatException e) {
                    // A non-numeric version is stored as -1.
                    list.version = -1L;
                }
                break;
            case "expires":
                list.expireTime = expiresSeconds(value);
                break;
            default:
                break;
        }
    }

    /** "4 days (update frequency)" is 345600, "12 hours" 43200; 0 when no number is given. */
    public static long expiresSeconds(String value) {
        // Only leading digits count, so "four days" gives 0. A unit not starting with "h", or no
        // unit, is read as days: "2" gives 172800. A digit run too long for a long makes
        // Long.parseLong throw NumberFormatException, which is not caught here.
        int i = 0;
        while (i < value.length() && Character.isDigit(value.charAt(i))) {
            i++;
        }
        if (i == 0) {
            return 0L;
        }
        long amount = Long.parseLong(value.substring(0, i));
        String unit = value.substring(i).trim().toLowerCase(Locale.ROOT);
        return unit.startsWith("h") ? amount * 3600L : amount * 86400L;
    }

    private static void parseElementHiding(FilterList list, String line) {
        Matcher separator = ELEMENT_HIDING.matcher(line);
        if (!separator.find()) {
            // "#" with no element-hiding separator, such as an anchor in a URL rule
            parseRequestRule(list, line);
            return;
        }
        String kind = separator.group();
        // Everything after the separator is the selector, and everything before it is the domain
        // list.
        String selector = line.substring(separator.end()).trim();
        // Extended (#?#, #$#), scriptlet (+js) and HTML (^) rules are not element hiding.
        if (selector.isEmpty() || kind.contains("?") || kind.contains("$") || selector.startsWith("+js(")
                || selector.startsWith("^")) {
            return;
        }
        ArrayList domains = new ArrayList();
        ArrayList excluded = new ArrayList();
        // "example.com,~shop.example.com##.ad" gives domains [example.com] and excluded
        // [shop.example.com]. A rule starting "##" splits into one empty part, which addDomain
        // skips, so both lists stay empty.
        for (String domain : line.substring(0, separator.start()).split(",")) {
            addDomain(domain.trim(), domains, excluded);
        }
        // The last argument is true for "#@#"; both domain lists go through orEmpty.
        list.cosmeticFilters.add(new CosmeticFilter(selector, orEmpty(domains), orEmpty(excluded), kind.contains("@")));
    }

    /**
     * Lower-cases the domain and sends a "~" entry to excluded without its "~". A lone "~" adds an
     * empty excluded entry.
     */
    private static void addDomain(String domain, List domains, List excluded) {
        if (domain.isEmpty()) {
            return;
        }
        domain = domain.toLowerCase(Locale.ROOT);
        if (domain.startsWith("~")) {
            excluded.add(new StringRule(domain.substring(1)));
        } else {
            domains.add(new StringRule(domain));
        }
    }

    /**
     * Every empty list is swapped for the one shared ListConstants.EMPTY, so rules without domains
     * all hold that object.
     */
    private static List orEmpty(List list) {
        return list.isEmpty() ? ListConstants.EMPTY : list;
    }

    private static void parseRequestRule(FilterList list, String line) {
        // "@@" is removed first, so "@@||a.com^$document" is read as an exception with text
        // "||a.com^$document".
        boolean exception = line.startsWith("@@");
        String text = exception ? line.substring(2) : line;
        FilterOptions options = FilterOptions.DEFAULT;
        // Using the last "$" keeps any earlier "$" inside the pattern.
        int dollar = text.lastIndexOf('$');
        if (dollar >= 0 && OPTIONS.matcher(text.substring(dollar + 1)).matches()) {
            options = parseOptions(text.substring(dollar + 1), exception);
            if (options == null) {
                // A null from parseOptions drops the whole rule.
                return;
            }
            text = text.substring(0, dollar);
        }
        // Checked after the options are cut off; a pattern with a space is dropped.
        if (text.indexOf(' ') >= 0) {
            return;
        }
        // "/ads[0-9]/" becomes the case-insensitive regex "ads[0-9]". The length test keeps a bare
        // "/" out of this branch, where substring(1, 0) would throw. Regex rules carry no tokens,
        // fingerprint or anchor.
        if (text.length() > 1 && text.startsWith("/") && text.endsWith("/")) {
            try {
                Pattern regex = Pattern.compile(text.substring(1, text.length() - 1), Pattern.CASE_INSENSITIVE);
                list.matchingFilters.add(new RequestFilter(null, regex, null, null, options, exception));
            } catch (PatternSyntaxException e) {
                // an invalid expression is skipped like any unknown rule
            }
            return;
        }
        // "||" is tested before "|", so a domain anchor is not read as a left anchor.
        // "||ads.example.com^|" ends as DomainRightAnchored with text "ads.example.com^".
        boolean domainAnchor = text.startsWith("||");
        boolean left = !domainAnchor && text.startsWith("|");
        if (domainAnchor) {
            text = text.substring(2);
        } else if (left) {
            text = text.substring(1);
        }
        boolean right = text.endsWith("|");
        if (right) {
            text = text.substring(0, text.length() - 1);
        }
        AnchorType anchor = domainAnchor ? (right ? AnchorType.DomainRightAnchored : AnchorType.DomainAnchored)
                : left ? (right ? AnchorType.LeftRightAnchored : AnchorType.LeftAnchored)
                : right ? AnchorType.RightAnchored : AnchorType.NoAnchoring;
        ArrayList<SeparatorToken> tokens = new ArrayList<>();
        // "*" splits the pattern into literal tokens and empty parts are dropped, so
        // "*ad**banner*" gives ["ad", "banner"].
        for (String part : text.split("\\*")) {
            if (!part.isEmpty()) {
                tokens.add(new SeparatorToken(part));
            }
        }
        FingerPrint fingerPrint = new FingerPrint(tokens);
        // Only exceptions can reach here with white-list bits, because parseOptions returns null
        // for them on blocking rules. Such rules go to whiteListFilters without an exception flag.
        if (options.whiteListOptions != 0) {
            list.whiteListFilters.add(new MatchRule(tokens, fingerPrint, anchor, options));
        } else {
            list.matchingFilters.add(new RequestFilter(tokens, null, fingerPrint, anchor, options, exception));
        }
    }

    /**
     * The $ options of a rule, or null when one is unknown or only means something for an
     * exception (document, elemhide, generichide, genericblock on a blocking rule).
     */
    private static FilterOptions parseOptions(String text, boolean exception) {
        FilterOptions options = new FilterOptions();
        ArrayList domains = new ArrayList();
        ArrayList excluded = new ArrayList();
        for (String option : text.split(",")) {
            String name = option.trim().toLowerCase(Locale.ROOT);
            // "important" and "match-case" are accepted but change nothing here.
            if (name.isEmpty() || name.equals("important") || name.equals("match-case")) {
                continue;
            }
            if (name.startsWith("domain=")) {
                // Names are already lower-cased: "domain=a.com|~b.a.com" gives domains [a.com] and
                // excluded [b.a.com].
                for (String domain : name.substring(7).split("\\|")) {
                    addDomain(domain.trim(), domains, excluded);
                }
                continue;
            }
            switch (name) {
                case "third-party":
                case "3p":
                case "~first-party":
                    // Each case sets the value outright, so in "third-party,first-party" the last
                    // one wins and thirdParty ends FALSE.
                    options.thirdParty = Boolean.TRUE;
                    continue;
                case "~third-party":
                case "first-party":
                case "1p":
                    options.thirdParty = Boolean.FALSE;
                    continue;
                default:
                    break;
            }
            // typeOf gets the name without "~", but whiteListOf gets it as written. So "~document"
            // matches neither and drops the rule, while "~script" sets SCRIPT in antiOptions.
            boolean negated = name.startsWith("~");
            long type = typeOf(negated ? name.substring(1) : name);
            long whiteList = whiteListOf(name);
            // "image,third-party" on a blocking rule leaves options at 0x2 with thirdParty TRUE,
            // while "document" on a blocking rule returns null.
            if (whiteList != 0) {
                if (!exception) {
                    return null;
                }
                options.whiteListOptions |= whiteList;
            } else if (type == 0) {
                return null;
            } else if (negated) {
                options.antiOptions |= type;
            } else {
                options.options |= type;
            }
        }
        options.domainList = orEmpty(domains);
        options.antiDomainList = orEmpty(excluded);
        // When FilterOptions.equals finds the result equal to DEFAULT, the shared DEFAULT object
        // is returned in place of the new one.
        return options.equals(FilterOptions.DEFAULT) ? FilterOptions.DEFAULT : options;
    }

    /**
     * Aliases share a bit: css and stylesheet both give 0x4. Any other name gives 0, which
     * parseOptions treats as unknown.
     */
    private static long typeOf(String name) {
        switch (name) {
            case "script":
                return SCRIPT;
            case "image":
                return IMAGE;
            case "stylesheet":
            case "css":
                return STYLESHEET;
            case "object":
            case "object-subrequest":
                return OBJECT;
            case "media":
                return MEDIA;
            case "subdocument":
            case "frame":
                return SUBDOCUMENT;
            case "xmlhttprequest":
            case "xhr":
                return XMLHTTPREQUEST;
            case "popup":
                return POPUP;
            case "other":
                return OTHER;
            case "font":
                return FONT;
            case "websocket":
                return WEBSOCKET;
            case "ping":
                return PING;
            default:
                return 0L;
        }
    }

    /**
     * Names are matched as given, "~" included; genericblock has no short alias.
     */
    private static long whiteListOf(String name) {
        switch (name) {
            case "document":
            case "doc":
                return DOCUMENT;
            case "elemhide":
            case "ehide":
                return ELEMHIDE;
            case "generichide":
            case "ghide":
                return GENERICHIDE;
            case "genericblock":
                return GENERICBLOCK;
            default:
                return 0L;
        }
    }
}
