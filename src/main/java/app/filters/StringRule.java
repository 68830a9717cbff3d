/*
 * Wraps one string rule value: write stores it as modified UTF-8, equality compares it through
 * StringUtils.areEqual, and the hash is taken from that value alone, so equal rules hash alike.
 */
package app.filters;

import binary.BinaryWritable;
import text.StringUtils;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class StringRule implements BinaryWritable {
    public final String value;

    public StringRule(String value) {
        this.value = value;
    }

    @Override
    public final void write(DataOutputStream dataOutput) throws IOException {
        dataOutput.writeUTF(value);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (StringRule.class != obj.getClass()) {
            return false;
        }
        return StringUtils.areEqual(value, ((StringRule) obj).value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{value});
    }

    @Override
    public final String toString() {
        // Returns the value itself, so a rule holding null gives null here.
        return value;
    }
}
