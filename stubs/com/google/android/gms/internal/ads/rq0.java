// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses it for argument checks, array growth,
// int searches, end-icon tints of text fields, ChaCha20-Poly1305 pieces (z0 XOR, G0 Poly1305), future callbacks (H2) and a context element's plus (D).
package com.google.android.gms.internal.ads;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

import coroutine.ContextElement;
import coroutine.ContextFolder;
import coroutine.CoroutineContext;
import coroutine.EmptyContext;
import util.concurrent.ByteSource;

public final class rq0 {
    private rq0() {
    }

    public static void h(String name, long value) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " (" + value + ") must be >= 0");
        }
    }

    public static int i(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    // Capacity for growing an array of oldCapacity to hold minCapacity: half again, at least minCapacity.
    public static int q(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than MAX_VALUE elements");
        }
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return newCapacity < 0 ? Integer.MAX_VALUE : newCapacity;
    }

    // Index of value in values[start, end), or -1.
    public static int y(int[] values, int value, int start, int end) {
        for (int i = start; i < end; i++) {
            if (values[i] == value) {
                return i;
            }
        }
        return -1;
    }

    // Tints the end icon of a text field with its tint list, for the field's current state.
    public static void H(TextInputLayout layout, CheckableImageButton icon, ColorStateList tint) {
        if (icon == null || tint == null) {
            return;
        }
        Drawable drawable = icon.getDrawable();
        if (drawable == null) {
            return;
        }
        Drawable tinted = drawable.mutate();
        tinted.setTint(tint.getColorForState(layout.getDrawableState(), tint.getDefaultColor()));
        icon.setImageDrawable(tinted);
    }

    // XORs length bytes of input with the key stream into output.
    public static void z0(ByteBuffer output, ByteBuffer input, ByteBuffer keyStream, int length) {
        for (int i = 0; i < length; i++) {
            output.put((byte) (input.get() ^ keyStream.get()));
        }
    }

    // Poly1305 MAC of data under a 32-byte one-time key: the 16-byte tag.
    public static byte[] G0(byte[] key, byte[] data) {
        BigInteger p = BigInteger.ONE.shiftLeft(130).subtract(BigInteger.valueOf(5));
        BigInteger r = littleEndian(key, 0, 16).and(new BigInteger("0ffffffc0ffffffc0ffffffc0fffffff", 16));
        BigInteger s = littleEndian(key, 16, 16);
        BigInteger acc = BigInteger.ZERO;
        for (int i = 0; i < data.length; i += 16) {
            int n = Math.min(16, data.length - i);
            BigInteger block = littleEndian(data, i, n).add(BigInteger.ONE.shiftLeft(8 * n));
            acc = acc.add(block).multiply(r).mod(p);
        }
        byte[] big = acc.add(s).toByteArray();
        byte[] tag = new byte[16];
        for (int i = 0; i < 16 && i < big.length; i++) {
            tag[i] = big[big.length - 1 - i];
        }
        return tag;
    }

    static BigInteger littleEndian(byte[] bytes, int offset, int length) {
        byte[] big = new byte[length + 1];
        for (int i = 0; i < length; i++) {
            big[length - i] = bytes[offset + i];
        }
        return new BigInteger(big);
    }

    // Futures.addCallback: once the future completes, its value goes to callback.g, its failure to callback.w, on the executor.
    public static void H2(ByteSource future, y11 callback, Executor executor) {
        future.addListener(() -> {
            Object value;
            try {
                value = future.get();
            } catch (ExecutionException e) {
                callback.w(e.getCause());
                return;
            } catch (Throwable e) {
                callback.w(e);
                return;
            }
            callback.g(value);
        }, executor);
    }

    // CoroutineContext.Element.plus: the element joined with the other context.
    public static CoroutineContext D(ContextElement element, CoroutineContext context) {
        return context == EmptyContext.INSTANCE ? element : (CoroutineContext) context.fold(element, ContextFolder.COMBINE);
    }

    // Throwable.addSuppressed as Kotlin calls it: a later failure is kept with the first.
    public static void b(Throwable first, Throwable later) {
        if (first != later) {
            first.addSuppressed(later);
        }
    }
}
