/*
 * Holds one element-hiding rule: a selector, the domains it is limited to and excluded from, and
 * whether it is an exception. write emits selector, domain list, anti-domain list and then the
 * flag, and a reader has to take them back in that order. Equality compares all four fields
 * through StringUtils.areEqual, while the hash uses only the selector.
 */
package app.filters;

import binary.BinaryWritable;
import text.StringUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class CosmeticFilter implements BinaryWritable {
    public final String selector;
    /**
     * FilterSet treats an empty list here as a generic rule, which it drops while generic hiding
     * is on.
     */
    public final List domainList;
    public final List antiDomainList;
    /**
     * True makes the selector an exception that FilterSet.getCosmeticExceptions returns, instead
     * of a selector to hide.
     */
    public final boolean isException;

    public CosmeticFilter(String selector, List domainList, List antiDomainList, boolean isException) {
        this.selector = selector;
        this.domainList = domainList;
        this.antiDomainList = antiDomainList;
        this.isException = isException;
    }

    @Override
    public final void write(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeUTF(selector);
        StringUtils.writeList(dataOutput, domainList);
        StringUtils.writeList(dataOutput, antiDomainList);
        dataOutput.writeBoolean(isException);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires the exact class, so an object of any other type is never equal.
        if (CosmeticFilter.class != obj.getClass()) {
            return false;
        }
        CosmeticFilter cosmeticFilter = (CosmeticFilter)obj;
        if (!StringUtils.areEqual(selector, cosmeticFilter.selector)) {
            return false;
        }
        if (!StringUtils.areEqual(domainList, cosmeticFilter.domainList)) {
            return false;
        }
        if (!StringUtils.areEqual(this.antiDomainList, cosmeticFilter.antiDomainList)) {
            return false;
        }
        return StringUtils.areEqual(Boolean.valueOf(isException), Boolean.valueOf(cosmeticFilter.isException));
    }

    @Override
    public final int hashCode() {
        // Hashing only the selector keeps equal filters hashing alike; filters that differ only in
        // domains share a hash, and equals still separates them.
        return Arrays.hashCode(new Object[]{selector});
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("selector: ");
        sb.append(selector);
        sb.append(", domainList: ");
        sb.append(domainList);
        sb.append(", antiDomainList: ");
        sb.append(antiDomainList);
        sb.append(", isException: ");
        sb.append(isException);
        return sb.toString();
    }
}
