/*
 * Carries per-request attributes that FilterOptions.matches is checked against: a resource type,
 * whitelist flags, a third-party marker and a switch for generic filters. Fields start at zero or
 * false and are set directly by callers; DomainInfo sets only whiteListType. equals and hashCode
 * both use all four fields, so equal options hash alike.
 */
package app.filters;

import text.StringUtils;
import java.util.Arrays;

public final class RequestOptions {
    public long resourceType = 0L;
    /** whiteListFlags */
    public long whiteListType = 0L;
    public boolean isThirdParty = false;
    public boolean disableGenericFilters = false;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        RequestOptions other = (RequestOptions) obj;
        return StringUtils.areEqual(resourceType, other.resourceType)
                && StringUtils.areEqual(whiteListType, other.whiteListType)
                && StringUtils.areEqual(isThirdParty, other.isThirdParty)
                && StringUtils.areEqual(disableGenericFilters, other.disableGenericFilters);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(
                new Object[] {
                        resourceType,
                        whiteListType,
                        isThirdParty,
                        disableGenericFilters
                });
    }

    @Override
    public String toString() {
        return "resourceType: " + resourceType + ", whiteListType: " + whiteListType + ", isThirdParty: "
                + isThirdParty + ", disableGenericFilters: " + disableGenericFilters;
    }
}
