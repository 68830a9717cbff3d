/*
 * Maps an engine code to one of seven search providers, both to recognise a results-page URL and
 * to build one from a query. Codes 0 to 5 each have their own case, and every other value falls to
 * the default case in both methods. For every code, the URL that buildSearchUrl produces contains
 * the marker and parameter that isSearchResultUrl looks for, so a URL built by an instance is
 * always recognised by that same instance.
 */
package search;

import app.extractor.SiteExtractor;

import net.jalvovia.RequestProvider;

import rule.RuleBase;

import urls.UrlDecoder;

public final class SearchEngine implements RuleBase {
    /**
     * Chooses the branch in both switches and is fixed at construction.
     */
    public final int engineType;

    public final RequestProvider engineHost;

    public SearchEngine(SiteExtractor extractor, int engineType) {
        this.engineType = engineType;
        this.engineHost = extractor;
    }

    @Override
    public boolean isSearchResultUrl(String input) {
        int startIndex;
        boolean result;
        switch (this.engineType) {
            case 0: {
                result = false;
                // The parameter search starts just past the host marker, so a q= that appears only
                // before the marker does not count. Example: a marker found at index 12 gives
                // startIndex 23, which is the marker's 11 characters later.
                int index = input.indexOf("ask.com/web");
                if (index != -1) {
                    startIndex = index + 11;
                    if (input.indexOf("q=", startIndex) != -1) {
                        result = true;
                    }
                }
                return result;
            }
            case 1: {
                result = false;
                startIndex = input.indexOf("baidu.com");
                if (startIndex != -1) {
                    int index = startIndex + 9;
                    if (input.indexOf("word=", index) != -1) {
                        result = true;
                    }
                }
                return result;
            }
            case 2: {
                // Codes 2, 4, 5 and the default only test for the path substring and do not
                // require any query parameter.
                return input.contains("bing.com/search");
            }
            case 3: {
                result = false;
                int index = input.indexOf("duckduckgo.com");
                if (index != -1) {
                    startIndex = index + 14;
                    if (input.indexOf("q=", startIndex) != -1) {
                        result = true;
                    }
                }
                return result;
            }
            case 4: {
                return input.contains("google.com/search");
            }
            case 5: {
                return input.contains("search.yahoo.com/search");
            }
            default: {
                return input.contains("yandex.ru/search");
            }
        }
    }

    @Override
    public String buildSearchUrl(String query) {
        // The query goes through UrlDecoder.encode and is placed after the engine's own parameter
        // name, which is q, word, p or text.
        switch (this.engineType) {
            case 0:
                return String.format("https://www.ask.com/web?q=%s", UrlDecoder.encode(query));
            case 1:
                return String.format("http://www.baidu.com/s?word=%s", UrlDecoder.encode(query));
            case 2:
                return String.format("https://www.bing.com/search?q=%s", UrlDecoder.encode(query));
            case 3:
                return String.format("https://duckduckgo.com/?q=%s", UrlDecoder.encode(query));
            case 4:
                return String.format("https://www.google.com/search?q=%s", UrlDecoder.encode(query));
            case 5:
                return String.format("https://search.yahoo.com/search?p=%s", UrlDecoder.encode(query));
            default:
                return String.format("https://yandex.ru/search/?text=%s", UrlDecoder.encode(query));
        }
    }
}
