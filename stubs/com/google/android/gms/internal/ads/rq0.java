// Stand-in for a merged helper of the Google Mobile Ads SDK under the obfuscated name the code uses; the code uses it for argument checks, array growth,
// int searches, end-icon tints of text fields and ChaCha20-Poly1305 pieces.
package com.google.android.gms.internal.ads;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.ByteBuffer;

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
    public static void z0(ByteBuffer input, ByteBuffer output, ByteBuffer keyStream, int length) {
        for (int i = 0; i < length; i++) {
            output.put((byte) (input.get() ^ keyStream.get()));
        }
    }
}
