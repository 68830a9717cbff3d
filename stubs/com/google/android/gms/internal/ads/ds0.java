// Stand-in for the parsable byte array of the Google Mobile Ads SDK's player under the obfuscated name the code uses: a holds the bytes, b the read
// position; e(p) moves it, and the readers are big-endian: o() unsigned byte, s() unsigned short, j() int, w() unsigned int, y() a UTF-8 coded number.
package com.google.android.gms.internal.ads;

public class ds0 {
    public byte[] a;
    public int b;

    public ds0(int limit) {
        this.a = new byte[limit];
    }

    public final void e(int position) {
        this.b = position;
    }

    public final int o() {
        return a[b++] & 0xFF;
    }

    public final int s() {
        return (o() << 8) | o();
    }

    public final int j() {
        return (o() << 24) | (o() << 16) | (o() << 8) | o();
    }

    public final long w() {
        return j() & 0xFFFFFFFFL;
    }

    // A number coded as a UTF-8 sequence of up to seven bytes (FLAC frame and sample numbers).
    public final long y() {
        int length = 0;
        long value = a[b];
        for (int i = 7; i >= 0; i--) {
            if ((value & (1L << i)) == 0) {
                if (i < 6) {
                    value &= (1L << i) - 1;
                    length = 7 - i;
                } else if (i == 7) {
                    length = 1;
                }
                break;
            }
        }
        if (length == 0) {
            throw new NumberFormatException("Invalid UTF-8 sequence first byte: " + value);
        }
        for (int i = 1; i < length; i++) {
            int x = a[b + i];
            if ((x & 0xC0) != 0x80) {
                throw new NumberFormatException("Invalid UTF-8 sequence continuation byte: " + value);
            }
            value = (value << 6) | (x & 0x3F);
        }
        b += length;
        return value;
    }
}
