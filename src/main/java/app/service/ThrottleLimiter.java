package app.service;

import app.extractor.SiteExtractor;
import app.logging.BrowserUtils;
import app.stream.StreamResolver;
import net.jalvovia.RequestKey;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Decides how many concurrent requests to allow for a request.
 *
 * <p>The rule set is a static, ordered list ({@link #RULES}). Each {@link ThrottleRule} pairs a
 * {@link RuleMatcher} with a {@code maxCount}. The <em>first</em> matching rule in the list wins.
 * The final limit is the matched rule's {@code maxCount}, but never higher than the instance's
 * {@link #defaultLimit}, so a rule can only tighten the limit, never loosen it.
 */
public final class ThrottleLimiter {

    /**
     * Order matters: the first match wins, so moving an entry changes which limit applies whenever
     * two matchers overlap.
     */
    public static final List RULES = Collections.unmodifiableList(Arrays.asList(
            new ThrottleRule(new SiteExtractor(11, 0), 1),
            new ThrottleRule(new SiteExtractor(13, 0), 1),
            new ThrottleRule(new StreamResolver(14, 0), 1),
            new ThrottleRule(new StreamResolver(15, 0), 2),
            new ThrottleRule(new SiteExtractor(10, 0), 4),
            new ThrottleRule(new SiteExtractor(14, 0), 4),
            new ThrottleRule(new SiteExtractor(12, 0), 5),
            new ThrottleRule(new StreamResolver(11, 0), 6),
            new ThrottleRule(new StreamResolver(13, 0), 6),
            new ThrottleRule(new StreamResolver(12, 0), 8)
    ));

    /** Concurrency limit applied when no rule matches the request. */
    public int defaultLimit;

    /**
     * Concurrent-request budget for the given request: the first matching rule's
     * {@code maxCount} clamped to this limiter's default.
     */
    public final int limitFor(RequestKey request) {
        // The host is parsed once and shared with every matcher.
        String host = BrowserUtils.getUrlHost(request.url);
        ThrottleRule matched = null;
        for (Object item : RULES) {
            ThrottleRule candidate = (ThrottleRule) item;
            if (candidate.matcher.matches(host, request)) {
                matched = candidate;
                break;
            }
        }
        int current = defaultLimit;
        // With a default of 3, a matched rule of 1 yields 1 and a matched rule of 8 yields 3; with
        // no match the result is 3.
        return matched != null ? Math.min(matched.maxCount, current) : current;
    }

}
