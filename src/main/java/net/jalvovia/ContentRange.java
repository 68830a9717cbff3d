package net.jalvovia;

import text.StringUtils;

import java.util.Arrays;

import pair.LocaleParts;

public final class ContentRange {
    public String unit;
    public long start;
    public long end;
    public long length;

    public static ContentRange parse(FetchResponse fetchResponse) {
        // The connection is dereferenced directly, so the response must already be connected.
        String contentRange = fetchResponse.connection.getHeaderField("Content-Range");
        if (StringUtils.isEmpty(contentRange))
            return null; 

        int unitEnd = StringUtils.skipToken(0, contentRange);
        // A zero end index means the header does not begin with a token, so there is no unit.
        if (unitEnd == 0)
            return null; 

        String unit = contentRange.substring(0, unitEnd);
        String range;
        int offset = StringUtils.skipWhitespace(unitEnd, contentRange);
        int divider = contentRange.indexOf('/', offset);

        // Rejects a header with nothing after the unit, with no slash, or with the slash as its
        // last character.
        if (offset == contentRange.length() || divider == -1 || divider + 1 == contentRange.length())
            return null; 

        range = contentRange.substring(offset, divider);
        LocaleParts r = parseRange(range);
        if (r == null)
            return null; 

        offset = divider + 1;
        String length = contentRange.substring(offset, contentRange.length());
        Long l =  parseLength(length);
        if (l == null)
            return null; 

        // The pair holds boxed Longs, which these casts unbox. For "bytes 0-499/1234" this gives
        // start 0 and end 499, then length 1234 below.
        long start = (Long) r.first;
        long end = (Long) r.second;
        long len = l;
        return create(unit, start, end, len);
    }

    private static LocaleParts parseRange(String range) {
        if (StringUtils.isEmpty(range))
            return null; 
        
        // Any range text containing an asterisk counts as unknown, not only the exact "*".
        if (range.contains("*"))
            return new LocaleParts(-1L, -1L); 

        // Splits at the first hyphen, so "0-499" becomes "0" and "499". A second hyphen fails the
        // digit check on the end side.
        int splitter = range.indexOf('-');
        if (splitter == -1)
            return null; 

        String start = range.substring(0, splitter);
        // An empty side passes this digit check; the later Long.parseLong("") then throws
        // NumberFormatException, which is caught below and gives null.
        if (StringUtils.skipDigits(0, start) != start.length())
            return null; 

        int cut = splitter + 1;
        String end = range.substring(cut);
        if (StringUtils.skipDigits(0, end) != end.length())
            return null; 

        // Digit runs too long for a long also throw NumberFormatException, which gives
        // null.
        Long s;
        Long e;
        try {
            s =  Long.parseLong(start);
            e =  Long.parseLong(end);
        } catch (NumberFormatException ex) {
            return null;
        }
        return new LocaleParts(s, e);
    }

    private static Long parseLength(String length) {
        if (StringUtils.isEmpty(length))
            return null; 
        
        // An asterisk marks an unknown total length, reported as -1.
        if (length.contains("*"))
            return (long) -1;
        
        int index = StringUtils.skipDigits(0, length);
        if (index != length.length())
            return null; //return invalid

        try {
            return Long.parseLong(length);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static ContentRange create(String unit, long start, long end, long length) {
        ContentRange contentRange = new ContentRange();
        contentRange.unit = unit;
        contentRange.start = start;
        contentRange.end = end;
        contentRange.length = length;
        return contentRange;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        
        if (obj == null || ContentRange.class != obj.getClass())
            return false;
        
        ContentRange other = (ContentRange) obj;
        // The long fields are autoboxed for areEqual.
        return  StringUtils.areEqual(unit, other.unit)
                && StringUtils.areEqual(start, other.start)
                && StringUtils.areEqual(end, other.end)
                && StringUtils.areEqual(length, other.length);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{unit, start, end, length});
    }

    @Override
    public String toString() {
        return "{ "
                    + unit + " "
                    + start + " - "
                    + end + "/"
                    + length + " }";
    }
}
