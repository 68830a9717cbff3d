// Stand-in for a part of AndroidX Media3.
package supply;

import java.util.function.Supplier;

/**
 * Supplies the value chosen by its kind; kind 3 is the video graph's frame processor factory.
 */
public final class VariantSupplier implements Supplier {
    public final int kind;

    public VariantSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        return new player.VideoGraphRegistry();
    }
}
