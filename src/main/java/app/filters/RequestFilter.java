/*
 * Represents one request filter, either a regex or a list of separator tokens with their
 * fingerprint, plus anchor, options and an exception flag. matches first requires the options to
 * accept the request host and options, then uses the regex if present, otherwise the fingerprint
 * precheck and token match, otherwise accepts. write serializes each nullable field behind a
 * presence boolean so that absent parts can be restored as null.
 */
package app.filters;

import ads.AdManager;
import app.analytics.Analytics;
import app.logging.BrowserUtils;
import logging.ActionLogger;
import search.SearchViewState;
import binary.BinaryWritable;
import text.StringUtils;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RequestFilter implements BinaryWritable {
    public final List matchData;
    public final FingerPrint fingerPrint;
    public final Pattern regex; // nullable
    public final AnchorType anchor;
    public final FilterOptions options;
    /** isException */
    public final boolean exception;
    /**
     * Cached on the instance and reset to each new URL, so repeated regex checks reuse one
     * Matcher; transient keeps it out of Java serialization, and write does not emit it either.
     */
    public transient Matcher matcher = null;

    public RequestFilter(ArrayList matchData, Pattern regex, FingerPrint fingerPrint, AnchorType anchor,
            FilterOptions options, boolean isException) {
        this.matchData = matchData;
        this.regex = regex;
        this.fingerPrint = fingerPrint;
        this.anchor = anchor;
        this.options = options;
        this.exception = isException;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        // Each nullable field is preceded by true or false; options have no marker and must be
        // non-null.
        final List matchData = this.matchData;
        if (matchData != null) {
            out.writeBoolean(true);
            StringUtils.writeList(out, matchData);
        } else {
            out.writeBoolean(false);
        }

        final Pattern regex = this.regex;
        if (regex != null) {
            out.writeBoolean(true);
            out.writeUTF(regex.pattern());
            // Flags are stored with the pattern text so the same compiled behaviour can be
            // rebuilt.
            out.writeInt(regex.flags());
        } else {
            out.writeBoolean(false);
        }

        final FingerPrint fingerPrint = this.fingerPrint;
        if (fingerPrint != null) {
            out.writeBoolean(true);
            fingerPrint.write(out);
        } else {
            out.writeBoolean(false);
        }

        final AnchorType anchor = this.anchor;
        if (anchor != null) {
            out.writeBoolean(true);
            anchor.write(out);
        } else {
            out.writeBoolean(false);
        }

        this.options.write(out);

        // The exception flag is written last; matches itself never reads it.
        out.writeBoolean(this.exception);
    }

    /** doMatch */
    public boolean matches(SearchViewState pageState) {
        final RequestOptions requestOptions = (RequestOptions) pageState.options;
        final String reqDomain = (String) pageState.host;
        final boolean matchedOptions = options.matches(reqDomain, requestOptions);
        if (!matchedOptions) {
            return false;
        }

        final Pattern regexPattern = this.regex;
        // When a regex is present it alone decides the match, and matchData and the fingerprint
        // are not consulted.
        if (regexPattern != null) { // regex
            final String requestUrl = (String) pageState.source;
            boolean regexMatch = false;
            try {
                final Matcher matcher = this.matcher;
                // The first call creates the matcher; later calls reset it to the new URL instead
                // of allocating another one.
                if (matcher == null) {
                    this.matcher = regexPattern.matcher(requestUrl);
                } else {
                    matcher.reset(requestUrl);
                }
                regexMatch = this.matcher.find();
            } catch (Exception err) {
                Analytics.errorLogger.logWarning("matchRegex: " + regexPattern);
                Analytics.errorLogger.logWarning("requestUrl: " + requestUrl);
                BrowserUtils.logThrowable(err);
                regexPattern.pattern();
                ActionLogger.log("j");
            }
            // Stays false when matching threw, so a failing regex counts as no match after
            // logging.
            return regexMatch;
        }

        final List matchData = this.matchData;
        if (matchData != null) {
            final String requestUrl = (String) pageState.source;
            // The request fingerprint comes from the page state, and this.fingerPrint must be
            // non-null whenever matchData is set, since its bits are read here.
            final FingerPrint reqFingerPrint = (FingerPrint) pageState.fingerprint;
            final FingerPrint filterFingerPrint = this.fingerPrint;
            // every character of the filter must occur in the request before matching the tokens
            return (reqFingerPrint.bits & filterFingerPrint.bits) == filterFingerPrint.bits &&
                    AdManager.matchesUrlRule(matchData, anchor, requestUrl);
        }
        // Reached with neither regex nor tokens, so a request accepted by the options check
        // matches.
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        RequestFilter other = (RequestFilter) obj;
        // Pattern does not override equals, so regexes are compared by pattern text and flags
        // instead.
        return StringUtils.areEqual(matchData, other.matchData)
                && StringUtils.areEqual(fingerPrint, other.fingerPrint)
                && StringUtils.areEqual(anchor, other.anchor)
                && ((regex == null) ? (other.regex == null)
                        : other.regex != null
                        && regex.flags() == other.regex.flags()
                        && regex.pattern().equals(other.regex.pattern()))
                && StringUtils.areEqual(options, other.options)
                && StringUtils.areEqual(exception, other.exception);
    }

    @Override
    public int hashCode() {
        // Uses only fingerprint and the regex text and flags, since Pattern does not override hashCode.
        return Arrays.hashCode(new Object[] { fingerPrint, (regex == null) ? null : regex.pattern(),
                (regex == null) ? 0 : regex.flags() });
    }

    @Override
    public String toString() {
        return "matchData: " + matchData + ", matchAnchor: " + anchor + ", matchFingerPrint: " + fingerPrint
                + ", matchRegex: " + regex + ", options: " + options + ", isException: " + exception;
    }
}
