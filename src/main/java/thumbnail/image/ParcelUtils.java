/*
 * Static helpers on one abstract class: writing data URLs and byte arrays to files, spotting
 * segmented video URLs, overflow-aware long math, reading size-prefixed Parcel fields, UTF-8
 * conversion, big-endian fixed-point and unsigned reads from a ByteBuffer, WAV chunk scanning,
 * refreshing ad debug logging, and argument checks. The Parcel readers share one scheme.
 * readObjectHeader validates an object header and returns its end offset. readHeaderSize turns
 * each field header into a byte size, and each reader then jumps to the field start plus that
 * size. checkNoOverread compares the final position with the end offset. Both ViewLifecycle
 * callbacks are empty.
 */
package thumbnail.image;

import lists.ListUtils;

import app.logging.BrowserUtils;

import ads.overlay.DebugLogUpdater;

import app.media.files.FileTypes;

import app.presets.Level;
import app.presets.Presets;

import app.stream.StreamResolver;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;

import com.google.android.gms.internal.ads.ao0;
import com.google.android.gms.internal.ads.bs;
import com.google.android.gms.internal.ads.d0_2;
import com.google.android.gms.internal.ads.df_2;
import com.google.android.gms.internal.ads.ds0;
import com.google.android.gms.internal.ads.kd1;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.lt;
import com.google.android.gms.internal.ads.rq0;
import com.google.android.gms.internal.ads.tr;
import com.google.android.gms.internal.ads.u_2;
import com.google.android.gms.internal.ads.ur;

import collection.SizedCollection;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import validation.ValidationException;

import convert.ConvertUtils;

import parcel.ParcelParseException;

import wav.WavChunkHeader;

import util.concurrent.ByteSource;

import view.compat.ViewLifecycle;

public abstract class ParcelUtils implements ViewLifecycle {
    public static final int DEFAULT_VALUE = 0;
    public static final int INITIAL_VALUE = 0;

    /**
     * Accepts only strings that start with "data:" and contain the separator character (code 44)
     * at or after index 5; the payload is everything after the first separator. Base64 decoding is
     * used only when ";base64" ends at or before that separator. For example, in
     * "data:text/plain;base64,..." the marker starts at 15, and 15 + 7 = 22 is the separator
     * index. Otherwise the payload's raw bytes in the platform default charset are written. Any
     * exception, including a malformed Base64 payload, is logged and gives false.
     */
    public static boolean writeDataUrlToFile(String dataUrl, String filePath) {
        try {
            if (!dataUrl.startsWith("data:") || dataUrl.indexOf(44, 5) == -1) {
                return false;
            }
            int comma = dataUrl.indexOf(44);
            String data = dataUrl.substring(comma + 1);
            int isBase64Index = dataUrl.indexOf(";base64");
            byte[] bytes = (isBase64Index == -1 || isBase64Index + 7 > comma) ? data.getBytes() : Base64.decode(data, 0);
            return writeBytesToFile(filePath, bytes);
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("b");
            return false;
        }
    }

    /**
     * setLength after the write truncates a longer existing file, so no stale tail bytes remain.
     * Mode "rw" creates the file if it is absent. Any failure is logged and returns false.
     */
    public static boolean writeBytesToFile(String filePath, byte[] dataBytes) {
        try {
            try (RandomAccessFile raf = new RandomAccessFile(filePath, "rw")) {
                raf.write(dataBytes);
                raf.setLength(dataBytes.length);
            }
            return true;
        } catch (Exception e) {
            BrowserUtils.logThrowable(e);
            StreamResolver.buildUrl("b");
            return false;
        }
    }

    /**
     * True when FileTypes.isSegmentExtension accepts the value e_2.f derives from the url. It is
     * also true when the parsed URL's query contains "bytestart" and its host ends with the suffix
     * chosen for a Presets.ITEMS entry: one suffix for level 0 and another for every other level.
     * A failure in the first check is logged and falls through. A malformed URL is logged and
     * yields false, and so does an empty Presets.ITEMS.
     */
    public static boolean isVideoCdnUrl(String url) {
        try {
            if (FileTypes.isSegmentExtension(com.bumptech.glide.e_2.f(url))) {
                return true;
            }
        } catch (Exception e) {
            BrowserUtils.logError(url, e);
            StreamResolver.buildUrl("e");
        }
        try {
            URL _url = new URL(url);
            for (Object item : Presets.ITEMS) {
                switch (((Level) item).level) {
                    case 0:
                        if (_url.getHost().endsWith("fbcdn.net") && _url.getQuery() != null && _url.getQuery().contains("bytestart")) {
                            return true;
                        }
                        break;
                    default:
                        if (_url.getHost().endsWith("cdninstagram.com") && _url.getQuery() != null && _url.getQuery().contains("bytestart")) {
                            return true;
                        }
                        break;
                }
            }
        } catch (MalformedURLException e2) {
            BrowserUtils.logThrowable(e2);
        }
        return false;
    }

    /**
     * Multiplies with clamping to Long.MAX_VALUE or Long.MIN_VALUE on overflow. The four
     * leading-zero counts measure the unused high bits of both operands: above 65 the product
     * surely fits, below 64 it surely overflows, and in between it is checked by dividing back.
     * limit is MAX_VALUE for equal signs, and MAX_VALUE + 1, which wraps to MIN_VALUE, for
     * opposite signs. For example, 2^62 times -4 totals 63 and returns MIN_VALUE. The explicit
     * MIN_VALUE test covers -1 times MIN_VALUE, where the product wraps to MIN_VALUE and dividing
     * by -1 wraps back, which would pass the check.
     */
    public static long saturatedMultiply(long a, long b) {
        int leadingZeros = Long.numberOfLeadingZeros(a) + Long.numberOfLeadingZeros(~a);
        int leadingTrailingZeros = (leadingZeros + Long.numberOfLeadingZeros(b)) + Long.numberOfLeadingZeros(~b);
        if (leadingTrailingZeros > 65) {
            return a * b;
        }
        long limit = ((a ^ b) >>> 63) + Long.MAX_VALUE;
        boolean overflow = (b == Long.MIN_VALUE & (a >> 63 != 0)) | (leadingTrailingZeros < 64);
        if (overflow) {
            return limit;
        }
        long product = a * b;
        if (a == 0 || product / a == b) {
            return product;
        }
        return limit;
    }

    /**
     * Throws whenever the position differs from end, whether short of it or past it.
     */
    public static void checkNoOverread(Parcel in, int end) {
        if (in.dataPosition() != end) {
            throw new ParcelParseException(kd1.i("Overread allowed size end=", end), in);
        }
    }

    /**
     * Moves past the field's payload without reading it, using the same size rule as the readers.
     */
    public static void skipField(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        in.setDataPosition(in.dataPosition() + size);
    }

    /**
     * The upper 16 bits of header hold the payload size, unless they are all ones. In that case
     * the real size is the next int in the parcel, which consumes 4 more bytes. For example,
     * header 0x00080003 gives size 8 with nothing extra read, while header 0xFFFF0003 reads the
     * size from the stream. The char cast keeps the 16 bits unsigned.
     */
    public static int readHeaderSize(Parcel in, int header) {
        if ((header & -65536) != -65536) {
            return (char) (header >> 16);
        }
        return in.readInt();
    }

    /**
     * Compares an already resolved size with expected; the error message shows the size in both
     * decimal and hex.
     */
    public static void enforceSizeEquals(Parcel in, int header, int expected) {
        if (header != expected) {
            String hex = Integer.toHexString(header);
            throw new ParcelParseException(ConvertUtils.appendAndToString(ListUtils.concatToBuilder("Expected size ", expected, " got ", header, " (0x"), hex, ")"), in);
        }
    }

    /**
     * The size is resolved first, so an extended header consumes its extra int before the
     * comparison.
     */
    public static void enforceSize(Parcel in, int header, int expected) {
        enforceSizeEquals(in, readHeaderSize(in, header), expected);
    }

    /**
     * The field must be exactly 4 bytes before its int is read; any other size throws
     * ParcelParseException.
     */
    public static int readInt(Parcel in, int header) {
        enforceSize(in, header, 4);
        return in.readInt();
    }

    /**
     * The field must be exactly 8 bytes before the long is read.
     */
    public static long readLong(Parcel in, int header) {
        enforceSize(in, header, 8);
        return in.readLong();
    }

    /**
     * Booleans are stored as a 4-byte int, and any nonzero value reads as true.
     */
    public static boolean readBoolean(Parcel in, int header) {
        enforceSize(in, header, 4);
        return in.readInt() != 0;
    }

    /**
     * A size of zero means the field was written as null; it returns null with the position left
     * just after the header. Otherwise the position is reset to start plus size after reading, so
     * padding or unread bytes inside the field never shift the next field.
     */
    public static String readString(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String result = in.readString();
        in.setDataPosition(startPos + size);
        return result;
    }

    /**
     * Same null-on-zero and jump-to-end pattern as readString, applied to a strong binder.
     */
    public static IBinder readBinder(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        IBinder binder = in.readStrongBinder();
        in.setDataPosition(startPos + size);
        return binder;
    }

    /**
     * The creator consumes the payload; the position is then forced to the field end, however much
     * it read.
     */
    public static Parcelable readParcelable(Parcel in, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Parcelable extra = (Parcelable) creator.createFromParcel(in);
        in.setDataPosition(startPos + size);
        return extra;
    }

    /**
     * Same size-then-jump pattern, so a bundle that reads less than its declared size still leaves
     * the parcel aligned.
     */
    public static Bundle readBundle(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Bundle extra = in.readBundle();
        in.setDataPosition(startPos + size);
        return extra;
    }

    /**
     * Same pattern: an empty field gives null, not an empty array.
     */
    public static byte[] readByteArray(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        byte[] extra = in.createByteArray();
        in.setDataPosition(startPos + size);
        return extra;
    }

    public static String[] readStringArray(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        String[] extra = in.createStringArray();
        in.setDataPosition(startPos + size);
        return extra;
    }

    public static ArrayList<String> readStringArrayList(Parcel in, int header) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        ArrayList<String> extra = in.createStringArrayList();
        in.setDataPosition(startPos + size);
        return extra;
    }

    /**
     * Same pattern, with elements built by the given creator.
     */
    public static Object[] readTypedArray(Parcel in, int header, Parcelable.Creator creator) {
        int size = readHeaderSize(in, header);
        int startPos = in.dataPosition();
        if (size == 0) {
            return null;
        }
        Object[] extra = in.createTypedArray(creator);
        in.setDataPosition(startPos + size);
        return extra;
    }

    /**
     * Reads the leading header and returns the offset where the object ends. The size is resolved
     * before the id check, so an extended size int is consumed even when the id is wrong. end <
     * start catches int overflow from a huge size, and end beyond dataSize catches a size larger
     * than the parcel; both throw. For example, size 40 at position 12 gives end 52, which is
     * accepted if the parcel holds at least 52 bytes.
     */
    public static int readObjectHeader(Parcel in) {
        int header = in.readInt();
        int size = readHeaderSize(in, header);
        int start = in.dataPosition();
        // object headers carry the field id 0x4F45
        if ((65535 & header) != 20293) {
            throw new ParcelParseException("Expected object header. Got 0x" + Integer.toHexString(header), in);
        }
        int end = size + start;
        if (end >= start && end <= in.dataSize()) {
            return end;
        }
        throw new ParcelParseException(ListUtils.format("Size read is invalid start=", start, " end=", end), in);
    }

    /**
     * A null argument returns the other list itself, not a copy, and two nulls give null. Only
     * when both lists are present is a new ArrayList built, with first's elements followed by
     * second's.
     */
    public static List concatLists(ArrayList<?> first, ArrayList<?> second) {
        if (first == null) {
            return second;
        }
        if (second == null) {
            return first;
        }
        SizedCollection listCovParent = new SizedCollection(first.size() + second.size());
        listCovParent.addAll(first);
        listCovParent.addAll(second);
        return new ArrayList(listCovParent);
    }

    /**
     * Every Java platform supports UTF-8, so the Error branch is not expected; null maps to null.
     */
    public static byte[] utf8StringToBytes(String string) {
        if (string != null) {
            try {
                return string.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        }
        return null;
    }

    /**
     * Inverse of utf8StringToBytes, with the same null passthrough.
     */
    public static String bytesToUtf8String(byte[] bytes) {
        if (bytes != null) {
            try {
                return new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new Error(e);
            }
        }
        return null;
    }

    /**
     * Counts encoded bytes rather than chars, so a non-ASCII character counts 2 to 4; null counts
     * as 0.
     */
    public static int utf8Length(String s) {
        if (s == null) {
            return 0;
        }
        try {
            return s.getBytes("UTF-8").length;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException();
        }
    }

    /**
     * Consumes 4 bytes and assembles them big-endian into a signed int, whatever the buffer's byte
     * order, then scales by 2^-16. For example, bytes 00 01 80 00 give 98304 / 65536 = 1.5. A
     * leading byte of 0x80 or more gives a negative value.
     */
    public static double readFixed1616(ByteBuffer bb) {
        byte[] bytes = new byte[4];
        bb.get(bytes);
        return ((double) ((((((bytes[0] << 24) & -16777216) | ((bytes[1] << 16) & 16711680)) | ((bytes[2] << 8) & 65280)) | (bytes[3] & 255)))) / 65536.0d;
    }

    /**
     * Same 4-byte big-endian signed read, scaled by 2^-30 so that two integer bits remain; bytes
     * 40 00 00 00 give 1.0.
     */
    public static double readFixed230(ByteBuffer bb) {
        byte[] bytes = new byte[4];
        bb.get(bytes);
        return ((double) ((((((bytes[0] << 24) & -16777216) | ((bytes[1] << 16) & 16711680)) | ((bytes[2] << 8) & 65280)) | (bytes[3] & 255)))) / 1.073741824E9d;
    }

    /**
     * Reinterprets the signed int as unsigned by adding 2^32 when it is negative, so -1 becomes
     * 4294967295.
     */
    public static long readUnsignedInt32(ByteBuffer bb) {
        long l = (long) bb.getInt();
        return l >= 0 ? l : l + 4294967296L;
    }

    // 2082844800 is the number of seconds between 1904-01-01 and 1970-01-01
    public static long dateToMacEpochSeconds(Date date) {
        // getTime is in milliseconds, and integer division drops the fraction, rounding toward
        // zero for dates before 1970.
        return (date.getTime() / 1000) + 2082844800;
    }

    /**
     * Inverse of dateToMacEpochSeconds, at whole-second precision.
     */
    public static Date macEpochToDate(long d) {
        return new Date((d - 2082844800) * 1000);
    }

    /**
     * Reads the high word first, then the low word. A high word of 2^31 or more sets the sign bit
     * after the shift, which a long cannot hold as unsigned, so that case throws.
     */
    public static long readUnsignedInt64(ByteBuffer bb) {
        long l = readUnsignedInt32(bb) << 32;
        if (l >= 0) {
            return l + readUnsignedInt32(bb);
        }
        throw new RuntimeException("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
    }

    /**
     * Divides p by q using the given RoundingMode. Java's / truncates toward zero, so the result
     * is adjusted only when rem is nonzero. signum is +1 when p and q share a sign and -1
     * otherwise, and an increment moves div one step away from zero. For example, p = 7, q = 2
     * with HALF_EVEN gives div 3 and rem 1, an exact tie, and the odd 3 rounds to 4. p = -7, q = 2
     * with FLOOR gives div -3 and signum -1, so the result is -4. A null mode throws
     * NullPointerException, and q = 0 throws ArithmeticException.
     */
    public static long divideRounded(long p, long q, RoundingMode mode) {
        boolean increment;
        boolean shouldIncrement = true;
        if (mode == null) {
            throw null;
        }
        long div = p / q;
        long rem = p - (q * div);
        if (rem == 0) {
            return div;
        }
        int signum = ((int) ((p ^ q) >> 63)) | 1;
        switch (mode) {
            case UNNECESSARY:
                if (rem != 0) {
                    throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
                }
                return div;
            case HALF_DOWN:
            case HALF_UP:
            case HALF_EVEN:
                long absRem = Math.abs(rem);
                // absRem minus the rest of the divisor: zero for an exact half, positive past
                // half, negative short of half.
                long cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem);
                if (cmpRemToHalfDivisor == 0) {
                    if (!(mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (1 & div) != 0))) {
                        shouldIncrement = false;
                    }
                    increment = shouldIncrement;
                    break;
                }
                if (cmpRemToHalfDivisor <= 0) {
                    shouldIncrement = false;
                }
                increment = shouldIncrement;
                break;
            case UP:
                increment = true;
                break;
            case DOWN:
                increment = false;
                break;
            case CEILING:
                increment = signum > 0;
                break;
            case FLOOR:
                increment = signum < 0;
                break;
            default:
                throw new AssertionError();
        }
        return increment ? ((long) signum) + div : div;
    }

    /**
     * Binary gcd: it strips the powers of two, then repeatedly replaces the larger odd value by
     * the odd part of the difference. For example, 12 and 18 become 3 (two twos) and 9 (one two).
     * Delta -6 sets b to 3 and a to 6 >> 1 = 3, the loop ends, and 3 << min(2, 1) = 6. A zero
     * argument returns the other argument.
     */
    public static long binaryGcd(long a, long b) {
        rq0.h("a", a);
        rq0.h("b", b);
        if (a == 0) {
            return b;
        }
        if (b == 0) {
            return a;
        }
        int aTwos = Long.numberOfTrailingZeros(a);
        a >>= aTwos;
        int bTwos = Long.numberOfTrailingZeros(b);
        b >>= bTwos;
        while (a != b) {
            long delta = a - b;
            // negative part of delta, or zero
            long negativePart = (delta >> 63) & delta;
            // Gives |a - b| without branching; adding the negative part to b turns b into min(a,
            // b).
            long absDelta = delta - negativePart - negativePart;
            b += negativePart;
            a = absDelta >> Long.numberOfTrailingZeros(absDelta);
        }
        return a << Math.min(aTwos, bTwos);
    }

    /**
     * Nothing to reset; the class holds no state.
     */
    @Override
    public void onReset() {
    }

    @Override
    public void onViewBound(View view) {
    }

    /**
     * Acts only when df_2.a.m() yields true and the global development_settings_enabled setting is
     * nonzero. If reading that setting throws, ur.h(5) is called and nothing else happens. tr.c is
     * read while holding the tr.b lock. Only when tr.c is false is a DebugLogUpdater future
     * created and passed to addLogCallback with a fixed tag.
     */
    public static void updateAdDebugLogging(Context context) {
        if ((Boolean) df_2.a.m()) {
            int developmentSettings;
            try {
                developmentSettings = Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0);
            } catch (Exception e) {
                ur.h(5);
                return;
            }
            if (developmentSettings != 0) {
                boolean validSettingPresent;
                synchronized (tr.b) {
                    validSettingPresent = tr.c;
                }
                if (!validSettingPresent) {
                    ByteSource create = new DebugLogUpdater(context).create();
                    ur.e("Updating ad debug logging enablement.");
                    addLogCallback(create, "AdDebugLogUpdater.updateEnablement");
                    return;
                }
            }
        }
    }

    /**
     * Passes the future, a kq built from the tag, and bs.f to rq0.H2.
     */
    public static void addLogCallback(ByteSource future, String tag) {
        rq0.H2(future, new kq(tag, 0), bs.f);
    }

    /**
     * Reads the first chunk header and returns false for any id other than the two accepted ones.
     * The form type is then taken from scratch and must equal the WAVE id; otherwise ao0.c
     * receives a message and false is returned.
     */
    public static boolean isWaveHeader(d0_2 input) throws IOException {
        ds0 scratch = new ds0(8);
        int chunkType = WavChunkHeader.read(input, scratch).id;
        // "RIFF" or "RF64"
        if (chunkType != 1380533830 && chunkType != 1380333108) {
            return false;
        }
        ((u_2) input).J(scratch.a, 0, 4, false);
        scratch.e(0);
        int formType = scratch.j();
        // "WAVE"
        if (formType != 1463899717) {
            ao0.c("Unsupported form type: " + formType);
            return false;
        }
        return true;
    }

    /**
     * Reads chunk headers in turn until one carries chunkType, and returns that header. Each other
     * chunk is skipped by its size plus 8. The skip takes an int, so a total above
     * Integer.MAX_VALUE throws instead of being truncated by the cast.
     */
    public static WavChunkHeader findWavChunk(int chunkType, d0_2 input, ds0 scratch) throws IOException {
        WavChunkHeader chunkHeader = WavChunkHeader.read(input, scratch);
        while (chunkHeader.id != chunkType) {
            kd1.q("Ignoring unknown WAV chunk: ", chunkHeader.id);
            long bytesToSkip = chunkHeader.size + 8;
            if (bytesToSkip > 2147483647L) {
                int id = chunkHeader.id;
                throw lt.b("Chunk is too large (~2GB+) to skip; id: " + id);
            }
            ((u_2) input).d((int) bytesToSkip);
            chunkHeader = WavChunkHeader.read(input, scratch);
        }
        return chunkHeader;
    }

    /**
     * Each of these checks throws ValidationException with a fixed message when it fails.
     */
    public static void checkNotNull(Object ref) {
        if (ref == null) {
            throw new ValidationException("Object must not be null");
        }
    }

    /**
     * null and zero-length strings both fail; whitespace-only strings pass.
     */
    public static void checkNotEmptyWithMessage(String str, String message) {
        if (str == null || str.length() == 0) {
            throw new ValidationException(message);
        }
    }

    public static void checkNotEmpty(String str) {
        checkNotEmptyWithMessage(str, "String must not be empty");
    }

    public static void checkArgument(boolean statement) {
        if (!statement) {
            throw new ValidationException("Must be true");
        }
    }
}
