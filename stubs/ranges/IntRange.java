// Stand-in for a part of the Kotlin runtime.
package ranges;

/**
 * The ints from first to last, stepping by step.
 */
public final class IntRange {
    public final int first;
    public final int last;
    public final int step;

    public IntRange(final int first, final int last, final int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    public final boolean contains(final int value) {
        return this.first <= value && value <= this.last;
    }

    @Override
    public final String toString() {
        if (this.step == 1) {
            return this.first + ".." + this.last;
        }
        return this.step > 0 ? this.first + ".." + this.last + " step " + this.step : this.first + " downTo " + this.last + " step " + -this.step;
    }
}
