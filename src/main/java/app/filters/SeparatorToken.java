/*
 * Holds one token of a split filter pattern and records whether it contains the '^' placeholder.
 * The flag is derived from data in the constructor, so write stores only the string, and passing
 * the read string back through the constructor restores the flag. A null data throws in the
 * constructor because indexOf is called on it.
 */
package app.filters;

import binary.BinaryWritable;
import text.StringUtils;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

public final class SeparatorToken implements BinaryWritable {
    public final String data;
    public final boolean hasSeparatorPlaceholder;

    public SeparatorToken(String data) {
        this.data = data;
        hasSeparatorPlaceholder = data.indexOf('^') != -1;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(data);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        SeparatorToken other = (SeparatorToken) obj;
        // The flag always follows from data, so comparing data alone would give the same result,
        // and hashCode accordingly uses only data.
        return StringUtils.areEqual(hasSeparatorPlaceholder, other.hasSeparatorPlaceholder)
                && StringUtils.areEqual(data, other.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] { data });
    }

    @Override
    public String toString() {
        return "data: " + data + ", hasSeparatorPlaceHolder: " + hasSeparatorPlaceholder;
    }
}
