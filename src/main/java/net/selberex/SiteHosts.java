/*
 * Holds two fixed host lists, each with the same single host, and two empty exclusion lists, all
 * built once when the class loads.
 */
package net.selberex;

import lists.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class SiteHosts {
    public static final List primaryDomains;
    public static final List primaryExcluded;

    public static final List secondaryDomains;
    public static final List secondaryExcluded;

    static {
        ArrayList primaryList = new ArrayList<>(1);
        Object primaryHost = "fansly.com";
        primaryDomains = ListUtils.addAndWrap(primaryHost, primaryList, primaryHost, primaryList);
        // The exclusion lists are empty and never change, so nothing is excluded from either host
        // set.
        primaryExcluded = Collections.emptyList();

        ArrayList secondaryList = new ArrayList<>(1);
        Object secondaryHost = "fansly.com";
        secondaryDomains = ListUtils.addAndWrap(secondaryHost, secondaryList, secondaryHost, secondaryList);
        secondaryExcluded = Collections.emptyList();
    }
}
