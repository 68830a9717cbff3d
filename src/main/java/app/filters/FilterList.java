/*
 * Holds one filter list: its metadata (source url, title, homepage, expiry, redirect, checksum,
 * version) and three rule lists, holding request rules, cosmetic rules and whitelist rules. write
 * emits the metadata and then the three lists in a fixed order that a reader has to follow. equals
 * compares every field except url, and hashCode covers only the metadata, so lists differing only
 * in rules share a hash but are still told apart by equals. FilterSet reads the rule lists
 * directly when answering page and request queries.
 */
package app.filters;

import binary.BinaryWritable;
import text.StringUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Stores all the filter rules
 */
public final class FilterList implements BinaryWritable {
    public boolean isValid;
    public String url, title, homepage, redirectUrl, checksum;
    /**
     * Both are written as 8-byte longs; the two-argument constructor starts expireTime at 0 and
     * version at -1.
     */
    public long expireTime, version;
    /**
     * toString casts the elements to RequestFilter, CosmeticFilter and MatchRule in this order, so
     * an element of another type makes it throw ClassCastException.
     */
    public ArrayList
            matchingFilters,
            cosmeticFilters,
            whiteListFilters;

    // Leaves every field at its default value.
    public FilterList() {}

    /**
     * Fills every string with "", sets version to -1 and gives each rule list a new empty
     * ArrayList, then applies the two arguments; write needs the strings non-null because writeUTF
     * throws on null.
     */
    public FilterList(String url, boolean isValid) {
        this.isValid = false;
        this.url = "";
        this.title = "";
        this.homepage = "";
        this.expireTime = 0;
        this.redirectUrl = "";
        this.checksum = "";
        this.version = -1;
        this.matchingFilters = new ArrayList();
        this.cosmeticFilters = new ArrayList();
        this.whiteListFilters = new ArrayList();
        this.isValid = isValid;
        this.url = url;
    }

    @Override
    public final void write(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeBoolean(isValid);
        dataOutput.writeUTF(url);
        dataOutput.writeUTF(title);
        dataOutput.writeUTF(homepage);
        dataOutput.writeLong(expireTime);
        dataOutput.writeUTF(redirectUrl);
        dataOutput.writeUTF(checksum);
        dataOutput.writeLong(version);
        StringUtils.writeList(dataOutput, matchingFilters);
        StringUtils.writeList(dataOutput, cosmeticFilters);
        StringUtils.writeList(dataOutput, whiteListFilters);
    }

    /**
     * url is not among the compared fields, so two lists loaded from different urls with the same
     * content are equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (FilterList.class != obj.getClass()) {
            return false;
        }
        FilterList filterList = (FilterList)obj;
        if (!StringUtils.areEqual(Boolean.valueOf(isValid), Boolean.valueOf(filterList.isValid))) {
            return false;
        }
        if (!StringUtils.areEqual(title, filterList.title)) {
            return false;
        }
        if (!StringUtils.areEqual(homepage, filterList.homepage)) {
            return false;
        }
        if (!StringUtils.areEqual(Long.valueOf(expireTime), Long.valueOf(filterList.expireTime))) {
            return false;
        }
        if (!StringUtils.areEqual(redirectUrl, filterList.redirectUrl)) {
            return false;
        }
        if (!StringUtils.areEqual(checksum, filterList.checksum)) {
            return false;
        }
        if (!StringUtils.areEqual(Long.valueOf(version), Long.valueOf(filterList.version))) {
            return false;
        }
        if (!StringUtils.areEqual(matchingFilters, filterList.matchingFilters)) {
            return false;
        }
        if (!StringUtils.areEqual(cosmeticFilters, filterList.cosmeticFilters)) {
            return false;
        }
        return StringUtils.areEqual(whiteListFilters, filterList.whiteListFilters);
    }

    @Override
    public final int hashCode() {
        // The three rule lists are left out, which keeps this consistent with equals since equal
        // lists also have equal metadata.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(isValid), title, homepage, Long.valueOf(expireTime), redirectUrl, checksum, Long.valueOf(version)});
    }

    @Override
    public final String toString() {
        // Presized to 4096 chars; the builder still grows past that for long lists.
        StringBuilder sb = new StringBuilder(4096);
        sb.append("matchingFilters count: ");
        sb.append(matchingFilters.size());
        sb.append(", cosmeticFilters count: ");
        sb.append(cosmeticFilters.size());
        sb.append(", metadata: isValid: ");
        sb.append(isValid);
        sb.append(", title: ");
        sb.append(title);
        sb.append(", homepage: ");
        sb.append(homepage);
        sb.append(", expireTime: ");
        sb.append(expireTime);
        sb.append(", redirectUrl: ");
        sb.append(redirectUrl);
        sb.append(", checksum: ");
        sb.append(checksum);
        sb.append(", version: ");
        sb.append(version);
        // Each rule section is printed only when its list is non-empty, one rule per line with a
        // three-space indent.
        if (matchingFilters.size() > 0) {
            sb.append("\nMatching filters:\n");
            Iterator it = matchingFilters.iterator();
            while (it.hasNext()) {
                sb.append("   ");
                sb.append(((RequestFilter)it.next()).toString());
                sb.append("\n");
            }
        }
        if (cosmeticFilters.size() > 0) {
            sb.append("\nCosmetic filters:\n");
            Iterator it2 = cosmeticFilters.iterator();
            while (it2.hasNext()) {
                sb.append("   ");
                sb.append(((CosmeticFilter)it2.next()).toString());
                sb.append("\n");
            }
        }
        if (whiteListFilters.size() > 0) {
            sb.append("\nWhiteList filters:\n");
            Iterator it3 = whiteListFilters.iterator();
            while (it3.hasNext()) {
                sb.append("   ");
                sb.append(((MatchRule)it3.next()).toString());
                sb.append("\n");
            }
        }
        return sb.toString();
    }
}
