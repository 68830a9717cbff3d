/*
 * Answers per-page queries over an ordered set of filter lists: the cosmetic selectors to hide,
 * the cosmetic exceptions, and whether a request is blocked. Each query first updates the shared
 * DomainInfo engine under its lock and reads one flag from it, matchedFourth as genericHide for
 * the cosmetic queries and matchedThird as genericBlock for isBlocked, then scans the lists
 * outside the lock. Only filterLists is written and compared; the transient engine is created
 * fresh by the constructor.
 */
package app.filters;

import ads.AdManager;
import search.SearchViewState;
import binary.BinaryWritable;
import app.stream.StreamResolver;
import text.StringUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FilterSet implements BinaryWritable {
    /**
     * List order sets the order of returned selectors, the numbering in toString and the index
     * that indexOfList reports.
     */
    public final List filterLists;
    /**
     * Shared between calls; update writes its state, so it and the genericHide and genericBlock
     * flag reads that follow are done together under its lock.
     */
    public final transient DomainInfo engine;

    public FilterSet() {
        this(new ArrayList());
    }

    @Override
    public final void write(DataOutputStream dataOutput) throws IOException {
        StringUtils.writeList(dataOutput, this.filterLists);
    }

    /**
     * Collects the selectors of exception cosmetic filters that apply to host, list by list in
     * list order; a selector found in several lists appears once per list, as nothing removes
     * duplicates.
     */
    public final ArrayList getCosmeticExceptions(String source, String host) {
        ArrayList<String> cosmeticExceptions = new ArrayList<>(2000);
        boolean genericHide;
        synchronized (this.engine) {
            this.engine.update(source, host, this.filterLists);
            genericHide = this.engine.matchedFourth;
        }
        Iterator<FilterList> filterListIter = this.filterLists.iterator();
        while (filterListIter.hasNext()) {
            FilterList filterList = filterListIter.next();
            ArrayList<String> exceptions = new ArrayList<>(2000);
            // With generic hiding on, only domain-bound rules apply.
            for (CosmeticFilter filter : (ArrayList<CosmeticFilter>) filterList.cosmeticFilters) {
                // Example: an exception with an empty domainList is skipped while genericHide is
                // true; with a non-empty domainList it is added when isUrlAllowed accepts host.
                if (filter.isException && (!filter.domainList.isEmpty() || !genericHide)
                        && AdManager.isUrlAllowed(host, filter.domainList, filter.antiDomainList)) {
                    exceptions.add(filter.selector);
                }
            }
            cosmeticExceptions.addAll(exceptions);
        }
        return cosmeticExceptions;
    }

    /**
     * Collects the selectors of non-exception cosmetic filters that apply to host, in the same
     * order and under the same generic-hide rule as getCosmeticExceptions.
     */
    public final ArrayList getCosmeticFilters(String source, String host) {
        int totalCosmeticCount = 0;
        // Sums every list's cosmetic count so the result is presized to the most it can hold.
        for (FilterList list : (List<FilterList>) this.filterLists) {
            totalCosmeticCount += list.cosmeticFilters.size();
        }
        ArrayList<String> cosmeticFilters = new ArrayList<>(totalCosmeticCount);
        boolean genericHide;
        synchronized (this.engine) {
            this.engine.update(source, host, this.filterLists);
            genericHide = this.engine.matchedFourth;
        }
        Iterator<FilterList> filterListIter = this.filterLists.iterator();
        while (filterListIter.hasNext()) {
            FilterList filterList = filterListIter.next();
            ArrayList<String> filters = new ArrayList<>(filterList.cosmeticFilters.size());
            // With generic hiding on, only domain-bound rules apply.
            for (CosmeticFilter filter : (ArrayList<CosmeticFilter>) filterList.cosmeticFilters) {
                if (!filter.isException && (!filter.domainList.isEmpty() || !genericHide)
                        && AdManager.isUrlAllowed(host, filter.domainList, filter.antiDomainList)) {
                    filters.add(filter.selector);
                }
            }
            cosmeticFilters.addAll(filters);
        }
        return cosmeticFilters;
    }

    /**
     * Linear scan comparing each list's url with equals; returns the first matching index, or -1
     * when none match or the set is empty.
     */
    public final int indexOfList(String url) {
        int index = 0;
        while (index < this.filterLists.size()) {
            if (((FilterList) this.filterLists.get(index)).url.equals(url)) {
                return index;
            }
            index++;
        }
        return -1;
    }

    public final void logSizes(String sourceEventId) {
        for (FilterList list : (List<FilterList>) this.filterLists) {
            list.cosmeticFilters.size();
            list.matchingFilters.size();
            list.whiteListFilters.size();
        }
        StreamResolver.withLogPrefix("f");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (FilterSet.class != obj.getClass()) {
            return false;
        }
        FilterSet filterSet = (FilterSet)obj;
        return StringUtils.areEqual(this.filterLists, filterSet.filterLists);
    }

    /**
     * Returns true only when some blocking rule matches the request and no exception rule matches
     * in any list.
     */
    public final boolean isBlocked(String source, RequestOptions options, String url, String host) {
        SearchViewState request = new SearchViewState();
        request.source = source;
        request.fingerprint = new FingerPrint(source);
        request.options = options;
        request.url = url;
        request.host = host;
        boolean genericBlock;
        synchronized (this.engine) {
            // Updated with the page url, which the cosmetic methods get as source (source is the
            // request url here); matching depends on that argument.
            this.engine.update(url, host, this.filterLists);
            genericBlock = this.engine.matchedThird;
        }
        // The flag is set on the caller's RequestOptions object itself, and this method never sets
        // it back to false.
        if (genericBlock) {
            ((RequestOptions)request.options).disableGenericFilters = true;
        }
        boolean banned = false;
        boolean exception = false;
        int i = 0;
        // The scan stops at the first matching exception, since the result is then false whatever
        // follows; for example a blocking match in list 1 and an exception match in list 2 give
        // false.
        while (i < this.filterLists.size() && !exception) {
            FilterList filterList = (FilterList) this.filterLists.get(i);
            for (int j = 0; j < filterList.matchingFilters.size() && !exception; j++) {
                RequestFilter rule = (RequestFilter)filterList.matchingFilters.get(j);
                // After the first blocking match, the !banned test skips matches for the remaining
                // blocking rules, while exception rules are still tested.
                if (!banned && !rule.exception && rule.matches(request)) {
                    banned = true;
                }
                if (!exception && rule.exception && rule.matches(request)) {
                    exception = true;
                }
            }
            i++;
        }
        return banned && !exception;
    }

    @Override
    public final int hashCode() {
        // Hashes the list alone, in line with equals comparing only filterLists.
        return this.filterLists == null ? 0 : this.filterLists.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder result = new StringBuilder(this.filterLists.size() * 4096);
        for (int i = 0; i < this.filterLists.size(); i++) {
            // Entries are joined with no separator; each is a FilterList's toString.
            result.append("FilterSet#").append(i + 1).append(": ").append(this.filterLists.get(i));
        }
        return result.toString();
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it are seen by every
     * query.
     */
    public FilterSet(ArrayList filterLists) {
        this.filterLists = filterLists;
        DomainInfo domainInfo = new DomainInfo();
        // reset runs before the engine is published to any query.
        domainInfo.reset();
        this.engine = domainInfo;
    }
}
