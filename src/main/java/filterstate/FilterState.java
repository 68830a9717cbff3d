/*
 * Answers one question for FilterEngine by reading the request filter's policy on every call, so a
 * policy change applies at once.
 */
package filterstate;

import app.adblock.RequestFilter;

/** Whether ad blocking is switched off (the request filter's policy), which empties the script rule lists. */
public final class FilterState {
    public final RequestFilter filter;

    public FilterState(RequestFilter filter) {
        this.filter = filter;
    }

    public final boolean isPaused() {
        return ((policy.Policy) filter.policy).isMinerBlockDisabled();
    }
}
