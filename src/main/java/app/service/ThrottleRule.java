/*
 * Pairs a matcher with the concurrency cap used when it is the first rule matching a request.
 */
package app.service;

public final class ThrottleRule {
    public final RuleMatcher matcher;
    public final int maxCount;

    public ThrottleRule(RuleMatcher matcher, int maxCount) {
        this.matcher = matcher;
        this.maxCount = maxCount;
    }
}
