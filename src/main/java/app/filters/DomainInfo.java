/*
 * Caches, for one domain URL and host name, which of four whitelist bits the given whitelist
 * filter lists grant, and exposes them as boolean flags. Callers go through update, which resets
 * the flags and recomputes them via setMatchFilters only when the URL differs from the cached one.
 * The synchronized methods share the cached URL and flags.
 */
package app.filters;

import ads.AdManager;
import text.StringUtils;
import java.util.ArrayList;
import java.util.List;

/** A special class for whitelisting. */
public final class DomainInfo {
    /** domain */
    public String domainUrl;
    public String domainHostName;
    /**
     * Each flag is set from one whitelist bit by setMatchFilters and is cleared only by reset.
     */
    public boolean matchedPrimary;
    public boolean matchedSecondary;
    public boolean matchedThird;
    public boolean matchedFourth;

    public final synchronized boolean isPrimaryMatched() {
        return matchedPrimary;
    }

    public final synchronized void reset() {
        domainUrl = "";
        domainHostName = "";
        this.matchedPrimary = this.matchedSecondary = this.matchedThird = this.matchedFourth = false;
    }

    public final synchronized void update(String domainUrl, String domainHostName,
            List whiteListFilters) {
        // A call with the same URL but a different host name keeps the earlier host name and
        // flags.
        if (!this.domainUrl.equals(domainUrl)) {
            // Clearing is required first because setMatchFilters only ever sets flags to true.
            reset();
            this.domainUrl = domainUrl;
            this.domainHostName = domainHostName;
            setMatchFilters(domainUrl, domainHostName, whiteListFilters);
        }
    }

    /**
     * Takes the union of the whitelistOptions bits of every rule that passes its options check for
     * hostName, its fingerprint subset test and the URL token match against domain, then turns
     * that union into flags.
     */
    public final void setMatchFilters(String domain, String hostName, List whiteListFilters) {
        // 61440 = 0x1000 | 0x2000 | 0x4000 | 0x8000, i.e. every whitelist flag is already set
        long tmpWhiteListFlags = 0L;
        for (int i = 0; i < whiteListFilters.size() && tmpWhiteListFlags != 61440L; i++) {
            FilterList filterList = (FilterList) whiteListFilters.get(i);
            RequestOptions requestOptions = new RequestOptions();
            // All four whitelist bits are requested so that a rule's options check is not held
            // back by the whitelist type.
            requestOptions.whiteListType = 61440L;
            FingerPrint domainFingerPrint = new FingerPrint(domain);
            long listFlags = 0L;
            for (int j = 0; ; j++) {
                ArrayList rules = filterList.whiteListFilters;
                // Stops scanning this list's rules once all four bits are collected, as does the
                // outer loop.
                if (j >= rules.size() || listFlags == 61440L) {
                    break;
                }
                MatchRule rule = (MatchRule) rules.get(j);
                if (rule.options.matches(hostName, requestOptions)) {
                    FingerPrint ruleFingerPrint = rule.fingerPrint;
                    // For example, a rule fingerprint holding only 'a' and 'd' passes for domain
                    // "ads.com", because both bits are set in the domain fingerprint, so only then
                    // is the costlier token match run.
                    if ((domainFingerPrint.bits & ruleFingerPrint.bits) == ruleFingerPrint.bits
                            && AdManager.matchesUrlRule(rule.matchData, rule.anchor, domain)) {
                        listFlags |= rule.options.whiteListOptions;
                    }
                }
            }
            tmpWhiteListFlags |= listFlags;
        }
        // Each of the four bits that is present sets its own flag; bits that are absent leave
        // flags as they were.
        long anyWhiteList = tmpWhiteListFlags;
        if ((anyWhiteList & 0x1000L) != 0) {
            this.matchedPrimary = true;
        }
        if ((anyWhiteList & 0x2000L) != 0) {
            this.matchedSecondary = true;
        }
        if ((anyWhiteList & 0x8000L) != 0) {
            this.matchedThird = true;
        }
        if ((anyWhiteList & 0x4000L) != 0) {
            this.matchedFourth = true;
        }
    }

    @Override
    public synchronized boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        DomainInfo other = (DomainInfo) obj;
        return StringUtils.areEqual(domainUrl, other.domainUrl)
                && StringUtils.areEqual(domainHostName, other.domainHostName)
                && StringUtils.areEqual(matchedPrimary, other.matchedPrimary)
                && StringUtils.areEqual(matchedSecondary, other.matchedSecondary)
                && StringUtils.areEqual(matchedThird, other.matchedThird)
                && StringUtils.areEqual(matchedFourth, other.matchedFourth);
    }

    @Override
    public synchronized int hashCode() {
        return super.hashCode();
    }

    @Override
    public synchronized String toString() {
        return "domainUrl: " + domainUrl + " - domainHostName: " + domainHostName + " - " + matchedPrimary
                + ", " + matchedSecondary + ", " + matchedThird + ", " + matchedFourth;
    }
}
