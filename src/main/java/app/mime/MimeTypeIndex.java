/*
 * Loads the mime.cache asset once into a shared ByteBuffer and answers MIME queries by reading
 * big-endian ints and zero-terminated strings at absolute offsets in it. findMimeType tests the
 * content against the magic table through matchesPattern and returns the first type found.
 * Otherwise it labels non-empty content text/plain or application/octet-stream by a byte scan.
 * matchesType and resolveAlias binary-search sorted tables located by the header ints at offsets 8
 * and 4. The filter stage works on an empty set, so it never narrows the result.
 */
package app.mime;

import app.logging.BrowserUtils;
import app.stream.StreamResolver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.text.StringUtils;

import tasks.BytesSupplier;

public final class MimeTypeIndex {

    public static final MimeTypeIndex INSTANCE = new MimeTypeIndex();

    /**
     * Holds the whole file; every offset in this class indexes it, including direct reads of its
     * backing array in matchesPattern.
     */
    public final ByteBuffer data;

    public MimeTypeIndex() {
        byte[] bytes = null;
        try (InputStream inputStream = BrowserUtils.application.getAssets().open("mime.cache")) {
            bytes = StringUtils.readBytes(inputStream, Math.max(inputStream.available(), 1024), Integer.MAX_VALUE);
        } catch (IOException e) {
            BrowserUtils.logThrowable(e);
            e.getMessage();
            StreamResolver.buildUrl("e");
        }
        data = ByteBuffer.wrap(bytes);
    }

    /**
     * Reads bytes from offset i up to the next zero byte, one char per byte. With asRegex the
     * result is anchored by ^ and $, each '.' is escaped, and '*', '+' and '?' each get a '.' in
     * front, so "*.txt" becomes "^.*\.txt$" and "a?" becomes "^a.?$".
     */
    public String readString(int i, boolean asRegex) {
        StringBuilder sb = new StringBuilder();
        if (asRegex) {
            sb.append('^');
        }
        while (true) {
            byte b = data.get(i);
            if (b == 0) {
                break;
            }
            if (asRegex) {
                if (!(b == '*' || b == '+')) {
                    if (b == '.') {
                        sb.append('\\');
                    } else if (b == '?') {
                        sb.append('.');
                    }
                } else {
                    sb.append('.');
                }
            }
            sb.append((char) b);
            i++;
        }
        if (asRegex) {
            sb.append('$');
        }
        return sb.toString();
    }

    public String findMimeType(BytesSupplier contentSupplier) {
        // no filters; the collection is always empty
        Collection collection = Collections.emptySet();

        for(final MimeFilter entry : (Collection<MimeFilter>)collection) {
            entry.getClass();
        }

        List<MimeFilter> containingPatterns = new ArrayList<>();
        for(final MimeFilter entry : (Collection<MimeFilter>)collection) {
            entry.getClass();
            containingPatterns.add(entry);
        }

        Iterator<MimeFilter> iterator = containingPatterns.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw null;
        }
        // Nothing is ever added here, so the size check below is false and the loop over
        // foundTypes returns the first found type.
        Set<String> maxSizeTypes = new HashSet<>();

        iterator = containingPatterns.iterator();
        if (iterator.hasNext()) {
            iterator.next().getClass();
            throw null;
        }

        if(maxSizeTypes.size() == 1) {
            return maxSizeTypes.iterator().next();
        }

        // lookup MIME type
        byte[] bytes = (byte[]) contentSupplier.call();
        // Keeps magic-table order and drops duplicates, so the earliest matching entry wins.
        LinkedHashSet<String> foundTypes = new LinkedHashSet<>();

        ByteBuffer byteBuffer = data;
        // The header int at 24 locates the magic section; its first int is the entry count, and
        // the int 8 bytes in is where the 16-byte entries start.
        int rootMagicOffset = byteBuffer.getInt(24);
        int rootMagicLength = byteBuffer.getInt(rootMagicOffset);
        int magicDefinitionOffset = byteBuffer.getInt(rootMagicOffset + 8);

        int index = 0;
        while (index < rootMagicLength) {
            String typeOrNull;
            // An entry holds the name offset at +4, the rule count at +8 and the first rule's
            // offset at +12; for index 2 with entries at 100 these are read at 136, 140 and 144.
            if (matchesPattern(bytes, byteBuffer.getInt((index * 16 + magicDefinitionOffset) + 8), byteBuffer.getInt((index * 16 + magicDefinitionOffset) + 12))) {
                typeOrNull = readString(byteBuffer.getInt((index * 16 + magicDefinitionOffset) + 4), false);
            } else {
                typeOrNull = null;
            }
            if (typeOrNull != null) {
                foundTypes.add(typeOrNull);
            }
            ++index;
        }

        for(final String foundType : foundTypes) {
            if(maxSizeTypes.isEmpty())
                return foundType;
            for(String maxSizeType : maxSizeTypes) {
                if(matchesType(maxSizeType, foundType))
                    return maxSizeType;
            }
        }

        // find text files
        if(bytes.length > 0) {
            // XXX are we sure that this is correct?
            for(byte b : bytes) {
                if(b > 127 || (b < 32 && !Character.isWhitespace(b)))
                    return "application/octet-stream";
            }
            return "text/plain";
        }
        return "application/octet-stream";
    }

    public boolean matchesType(String pattern, String needle) {
        String originalPattern = pattern;
        pattern = resolveAlias(pattern);
        needle = resolveAlias(needle);
        // Both strings need a '/', otherwise indexOf returns -1 and substring throws.
        String pl = pattern.substring(0, pattern.indexOf('/'));
        String nl = needle.substring(0, needle.indexOf('/'));
        if (pattern.equals(needle) || ((needle.equals("text/plain") && originalPattern.startsWith("text/")) || needle.equals("application/octet-stream") || (needle.endsWith("/*") && pl.equals(nl)))) {
            return true;
        }
        ByteBuffer aliases = data;
        int index = aliases.getInt(8);
        int l = 0;
        // Binary search over 8-byte entries of name offset and list offset; the table must be
        // sorted in String.compareTo order.
        for (int h = aliases.getInt(index) - 1; h >= l; ) {
            int m = (l + h) / 2;
            int c = readString(aliases.getInt((index + 4) + (m * 8)), false).compareTo(pattern);
            if (c < 0) {
                l = m + 1;
            } else if (c > 0) {
                h = m - 1;
            } else {
                // The list holds a count followed by 4-byte string offsets; a hit with no matching
                // listed type returns false without searching further.
                int sub = aliases.getInt((index + 4) + (m * 8) + 4);
                int subl = aliases.getInt(sub);
                for (int k = 0; k < subl; k++) {
                    if (matchesType(readString(aliases.getInt((sub + 4) + (k * 4)), false), needle)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Checks offset consecutive 32-byte rules starting at position size and returns true on the
     * first that matches. A rule stores start at +0, shift range at +4, pattern length at +12,
     * pattern and mask offsets at +16 and +20, and child count and offset at +24 and +28.
     */
    public boolean matchesPattern(final byte[] input, int offset, int size) {
        boolean matches;
        ByteBuffer storage;
        int index = 0;
        while (index < offset) {
            storage = data;
            int start = storage.getInt(size + 0);
            int rangeLength = storage.getInt(size + 4);
            int patternLength = storage.getInt(size + 12);
            int patternOffset = storage.getInt(size + 16);
            int maskOffset = storage.getInt(size + 20);

            int shift = 0;
            boolean lastMatch = false;
            // Shifts run from 0 through rangeLength while the pattern still fits. With start 0,
            // range 3, length 4 and 5 input bytes, only shifts 0 and 1 are tried. If nothing fits,
            // lastMatch stays false.
            while (!lastMatch && shift <= rangeLength && start + shift + patternLength <= input.length) {
                lastMatch = true;
                storage = data;
                int s = start + shift;
                if (maskOffset != 0) {
                    byte[] pattern = storage.array();
                    byte[] mask = storage.array();
                    int p = patternOffset;
                    int m = maskOffset;
                    int l = patternLength;
                    while (l > 0) {
                        if ((pattern[p] & mask[m]) != (mask[m] & input[s])) {
                            lastMatch = false;
                            break;
                        }
                        p++;
                        s++;
                        m++;
                        l--;
                    }
                } else {
                    byte[] pattern2 = storage.array();
                    int remaining = patternLength;
                    int position = patternOffset;
                    while (true) {
                        if (remaining <= 0) {
                            break;
                        } else if (pattern2[position] != input[s]) {
                            lastMatch = false;
                            break;
                        } else {
                            position++;
                            s++;
                            remaining--;
                        }
                    }
                }
                ++shift;
            }

            if (lastMatch) {
                int childCount = storage.getInt(size + 24);
                // A matched rule counts only if it has no children or any child rule matches.
                if (childCount <= 0 || matchesPattern(input, childCount, storage.getInt(size + 28))) {
                    return true;
                }
            }
            index++;
            size += 32;
        }
        matches = false;
        return matches;
    }

    /**
     * Binary-searches the 8-byte entries at header offset 4 for str. It returns the string at the
     * entry's second offset on a hit and str unchanged otherwise.
     */
    public String resolveAlias(String str) {
        String out = null;
        ByteBuffer byteBuffer = data;
        int i = byteBuffer.getInt(4);
        int l = 0;
        for (int h = byteBuffer.getInt(i) - 1; h >= l; ) {
            int m = (l + h) / 2;
            int idx = i + 4 + (m * 8);
            int mimeOffset = byteBuffer.getInt(idx + 0);
            int aliasOffset = byteBuffer.getInt(idx + 4);
            String mimeCandidate = readString(mimeOffset, false);
            int compare = mimeCandidate.compareTo(str);
            if (compare < 0) {
                l = m + 1;
            } else if (compare > 0) {
                h = m - 1;
            } else {
                out = readString(aliasOffset, false);
                break;
            }
        }
        return out != null ? out : str;
    }
}
