/*
 * Accumulates the lengths reported during a tree walk into total, treating files and directories
 * alike, since both callbacks run the same mode switch and both return 1 to the walker after each
 * entry.
 */
package app.storage.copy;

import app.storage.ColorAttributes;

/**
 * Mode 0 keeps the largest length seen; any other mode sums the lengths.
 */
public final class ByteCounterVisitor extends ColorAttributes
{
    public final int mode;
    /**
     * Starts at 0, so in mode 0 a walk whose lengths are all zero or less leaves it at 0; in
     * summing mode lengths 100 and 250 give 350.
     */
    public long total;

    public ByteCounterVisitor(int mode) {
        this.mode = mode;
        total = 0;
    }

    @Override
    public final int visitFile(ColorAttributes colorAttributes)
    {
        switch (mode) {
            case 0:
                if (colorAttributes.length() > total) {
                    total = colorAttributes.length();
                }
                return 1;
            default:
                long l = total;
                total = colorAttributes.length() + l;
                return 1;
        }
    }

    @Override
    public final int preVisitDirectory(ColorAttributes colorAttributes)
    {
        switch (mode) {
            case 0:
                if (colorAttributes.length() > total) {
                    total = colorAttributes.length();
                }
                return 1;
            default:
                long l = total;
                total = colorAttributes.length() + l;
                return 1;
        }
    }
}
