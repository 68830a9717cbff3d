/*
 * Parses a complete Adblock Plus style list in one call and checks the header fields and the list
 * each rule line is sorted into: matching, whitelist or cosmetic filters. The header comments
 * become fields of the list. Each rule is then checked for its anchor, its tokens, its options and
 * its domain lists.
 */
package parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.filters.AnchorType;
import app.filters.CosmeticFilter;
import app.filters.FilterList;
import app.filters.MatchRule;
import app.filters.RequestFilter;
import app.filters.SeparatorToken;
import app.filters.StringRule;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FilterParserTest {
    /**
     * One line per rule kind: a domain anchor, a wildcard anchored at both ends, a regular
     * expression, an exception with domain options, a negated type option, a document whitelist,
     * three element-hiding forms and two lines whose options are dropped.
     */
    static final String LIST = "[Adblock Plus 2.0]\n"
            + "! Title: Test list\n"
            + "! Homepage: https://lists.test/\n"
            + "! Expires: 4 days (update frequency)\n"
            + "! Redirect: https://lists.test/new.txt\n"
            + "! Checksum: abc123\n"
            + "! Version: 202401021530\n"
            + "||ads.example.com^\n"
            + "|https://track.test/*/pixel.gif|\n"
            + "/banner[0-9]+\\.png/$image\n"
            + "@@||ads.example.com/ok.js$script,domain=news.test|~sport.news.test\n"
            + "||cdn.test/ad.js$third-party,~image\n"
            + "@@||trusted.test^$document\n"
            + "example.com,~shop.example.com##.ad-box\n"
            + "example.com#@#.ad-box\n"
            + "example.com#?#.x:-abp-has(.y)\n"
            + "||bad.test^$rewrite=abp-resource:blank-js\n"
            + "||x.test^$elemhide\n";

    @Test
    public void parsesHeaderAndEveryRuleKind() {
        // The first argument is 0 here, and the URL is stored on the list as given.
        FilterList list = new FilterParser().parse(0, "https://lists.test/list.txt", LIST);
        assertTrue(list.isValid);
        assertEquals("https://lists.test/list.txt", list.url);
        assertEquals("Test list", list.title);
        assertEquals("https://lists.test/", list.homepage);
        // "4 days" becomes seconds: 4 × 86400 = 345600. The parenthesised note after it is
        // ignored.
        assertEquals(345600L, list.expireTime);
        assertEquals("https://lists.test/new.txt", list.redirectUrl);
        assertEquals("abc123", list.checksum);
        assertEquals(202401021530L, list.version);
        // unknown options ($rewrite) and $elemhide on a blocking rule are left out
        assertEquals(5, list.matchingFilters.size());
        // The @@ rule with $script stays in matchingFilters as an exception, while the @@ rule
        // with only $document goes here.
        assertEquals(1, list.whiteListFilters.size());
        // The three element-hiding lines give only two filters, the ## rule and then the #@#
        // exception.
        assertEquals(2, list.cosmeticFilters.size());

        RequestFilter domainRule = (RequestFilter) list.matchingFilters.get(0);
        assertEquals(AnchorType.DomainAnchored, domainRule.anchor);
        // The ^ separator stays in the token text and is flagged by hasSeparatorPlaceholder.
        assertEquals("ads.example.com^", ((SeparatorToken) domainRule.matchData.get(0)).data);
        assertTrue(((SeparatorToken) domainRule.matchData.get(0)).hasSeparatorPlaceholder);
        assertFalse(domainRule.exception);

        RequestFilter wildcard = (RequestFilter) list.matchingFilters.get(1);
        assertEquals(AnchorType.LeftRightAnchored, wildcard.anchor);
        // The single * splits the pattern into two match tokens, and the | at each end sets the
        // anchor.
        assertEquals(2, wildcard.matchData.size());

        RequestFilter regex = (RequestFilter) list.matchingFilters.get(2);
        assertNotNull(regex.regex);
        // A pattern between slashes is kept as a regex with no token list, and $image becomes the
        // IMAGE bit of options.
        assertNull(regex.matchData);
        assertEquals(FilterParser.IMAGE, regex.options.options);

        RequestFilter exception = (RequestFilter) list.matchingFilters.get(3);
        assertTrue(exception.exception);
        assertEquals(FilterParser.SCRIPT, exception.options.options);
        // domain= splits on |: plain names go to domainList, and names with ~ go to antiDomainList
        // without the tilde.
        assertEquals("news.test", ((StringRule) exception.options.domainList.get(0)).value);
        assertEquals("sport.news.test", ((StringRule) exception.options.antiDomainList.get(0)).value);

        RequestFilter thirdParty = (RequestFilter) list.matchingFilters.get(4);
        assertEquals(Boolean.TRUE, thirdParty.options.thirdParty);
        // $third-party sets thirdParty to TRUE, and ~image sets IMAGE in antiOptions rather than
        // in options.
        assertEquals(FilterParser.IMAGE, thirdParty.options.antiOptions);

        MatchRule document = (MatchRule) list.whiteListFilters.get(0);
        assertEquals(FilterParser.DOCUMENT, document.options.whiteListOptions);

        CosmeticFilter hide = (CosmeticFilter) list.cosmeticFilters.get(0);
        assertEquals(".ad-box", hide.selector);
        assertFalse(hide.isException);
        // A ~ domain before ## goes into the cosmetic filter's own antiDomainList.
        assertEquals("shop.example.com", ((StringRule) hide.antiDomainList.get(0)).value);
        assertTrue(((CosmeticFilter) list.cosmeticFilters.get(1)).isException);
    }
}
