/*
 * Holds the options that decide whether a request rule applies: a resource-type mask, an
 * excluded-type mask, a whitelist mask, an optional third-party requirement and include and
 * exclude domain lists. read decodes exactly what write emits: three longs, a presence flag
 * followed by the thirdParty value only when present, then the two lists. A decoded value equal to
 * DEFAULT is replaced by DEFAULT itself, so default-valued rules share one instance. matches
 * applies the masks and domain lists to a request url and its RequestOptions.
 */
package app.filters;

import format.FilterFormat;
import ads.AdManager;
import binary.BinaryWritable;
import text.StringUtils;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class FilterOptions implements BinaryWritable {
    /**
     * All masks 0, thirdParty null and both lists empty; read returns this same object for every
     * default-valued rule, so changing its fields would change all of them.
     */
    public static final FilterOptions DEFAULT = new FilterOptions();
    public long options = 0;
    public long antiOptions = 0;
    public long whiteListOptions = 0;
    /**
     * null puts no constraint on the request; true or false must equal the request's isThirdParty.
     */
    public Boolean thirdParty = null;
    public List domainList;
    public List antiDomainList;

    public FilterOptions() {
        List list = ListConstants.EMPTY;
        domainList = list;
        antiDomainList = list;
    }

    public static FilterOptions read(DataInputStream in) throws IOException {
        long options = in.readLong();
        long antiOptions = in.readLong();
        long whiteListOptions = in.readLong();
        Boolean thirdParty = null;
        // The extra flag tells null from false: null is written as one false byte, while true is
        // written as true then true.
        if (in.readBoolean()) {
            thirdParty = in.readBoolean();
        }
        List<String> domainList = FilterFormat.readListOrEmpty(in);
        List<String> antiDomainList = FilterFormat.readListOrEmpty(in);

        FilterOptions filterOptions = new FilterOptions();
        filterOptions.options = options;
        filterOptions.antiOptions = antiOptions;
        filterOptions.whiteListOptions = whiteListOptions;
        filterOptions.thirdParty = thirdParty;
        filterOptions.domainList = domainList;
        filterOptions.antiDomainList = antiDomainList;
        // equals also compares both lists, so only a fully default value collapses to DEFAULT.
        return filterOptions.equals(DEFAULT) ? DEFAULT : filterOptions;
    }

    @Override
    public final void write(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeLong(options);
        dataOutput.writeLong(antiOptions);
        dataOutput.writeLong(whiteListOptions);
        if (thirdParty != null) {
            dataOutput.writeBoolean(true);
            dataOutput.writeBoolean(thirdParty);
        } else {
            dataOutput.writeBoolean(false);
        }
        StringUtils.writeList(dataOutput, domainList);
        StringUtils.writeList(dataOutput, antiDomainList);
    }

    /**
     * The parameter options is the request and shadows the field, which is reached here as
     * this.options.
     */
    public final boolean matches(String url, RequestOptions options) {

        // A request with no resource type and no whitelist type matches every rule.
        if (options.resourceType == 0 && options.whiteListType == 0) {
            return true;
        }
        boolean whiteTest;

        // A whitelist rule ignores thirdParty and the other two masks; for example
        // whiteListOptions 0b100 against whiteListType 0b110 gives 0b100, which passes, and then
        // only the domain check remains.
        if (whiteListOptions != 0) {
            whiteTest = (whiteListOptions & options.whiteListType) > 0 &&
                    AdManager.isUrlAllowed(url, domainList, antiDomainList);
            return whiteTest;
        }

        // When generic filters are disabled, only rules bound to at least one domain stay
        // eligible.
        whiteTest =
                !options.disableGenericFilters ||
                        !domainList.isEmpty();

        // Every test has to pass; for example this.options 0b0011 against resourceType 0b0010
        // gives 0b0010 and passes, but antiOptions 0b0010 for that same type gives 0b0010 and
        // fails the rule.
        whiteTest =	whiteTest &&

                ( thirdParty == null ||
                        thirdParty.booleanValue() == options.isThirdParty) &&

                ( this.options == 0 ||
                        (this.options & options.resourceType) != 0 ) &&

                ( antiOptions == 0 ||
                        (this.antiOptions & options.resourceType) <= 0 ) &&

                AdManager.isUrlAllowed(url, domainList, antiDomainList);
        return whiteTest;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (FilterOptions.class != obj.getClass()) {
            return false;
        }
        FilterOptions filterOptions = (FilterOptions) obj;
        if (!StringUtils.areEqual(Long.valueOf(options), Long.valueOf(filterOptions.options))) {
            return false;
        }
        if (!StringUtils.areEqual(Long.valueOf(antiOptions), Long.valueOf(filterOptions.antiOptions))) {
            return false;
        }
        if (!StringUtils.areEqual(Long.valueOf(whiteListOptions), Long.valueOf(filterOptions.whiteListOptions))) {
            return false;
        }
        if (!StringUtils.areEqual(thirdParty, filterOptions.thirdParty)) {
            return false;
        }
        if (!StringUtils.areEqual(domainList, filterOptions.domainList)) {
            return false;
        }
        return StringUtils.areEqual(antiDomainList, filterOptions.antiDomainList);
    }

    @Override
    public final int hashCode() {
        // The lists are not hashed; equal values still hash alike because equals compares the
        // lists as well.
        return Arrays.hashCode(new Object[]{Long.valueOf(options), Long.valueOf(antiOptions), Long.valueOf(whiteListOptions), thirdParty});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("options: ");
        sb.append(options);
        sb.append(", antiOptions: ");
        sb.append(antiOptions);
        sb.append(", whiteListOptions: ");
        sb.append(whiteListOptions);
        sb.append(", thirdParty: ");
        sb.append(thirdParty);
        sb.append(", domainList: ");
        sb.append(domainList);
        sb.append(", antiDomainList: ");
        sb.append(antiDomainList);
        return sb.toString();
    }

    // Leaves every field at its default value.
    public FilterOptions(int unused) {}
}
