/*
 * Builds AudioAttributesImplBase objects from four int fields. The setters clamp usage and content
 * type to known ranges and OR in flags masked to the low ten bits. The same four fields double as
 * a rectangle: captureBounds fills them from a view's edges, and hasSpaceAlong compares them
 * pairwise.
 */
package media2;

import android.view.View;

import androidx.media.AudioAttributesImpl;
import androidx.media.AudioAttributesImplBase;

import recycler.ItemViewHolder;

public final class AttributesBuilderBase implements AttributesBuilder {

    public int usage, contentType, flags, legacyStream;

    public AttributesBuilderBase(int usage, int contentType, int flags, int legacyStream) {
        this.usage = usage;
        this.contentType = contentType;
        this.flags = flags;
        this.legacyStream = legacyStream;
    }

    public AttributesBuilderBase(int variant) {
        // Variant 2 leaves every field at zero.
        if (variant != 2) {
            this.usage = 0;
            this.contentType = 0;
            this.flags = 0;
            // Any variant except 2 sets legacyStream here: 32 for variant 3, and -1 for every
            // other value, such as 0 or 1.
            this.legacyStream = variant == 3 ? 32 : -1;
        }
    }

    @Override
    public AudioAttributesImpl build() {
        // Fields are copied onto the new object, so each build() reflects the builder's state at
        // that moment.
        AudioAttributesImplBase base = new AudioAttributesImplBase(0);
        base.mContentType = contentType;
        base.mFlags = flags;
        base.mUsage = usage;
        base.mLegacyStream = legacyStream;
        return base;
    }

    @Override
    public AttributesBuilder setUsage(int usage) {
        // Values 0 to 15 are kept and 16 is remapped to 12. Anything else, including negatives,
        // becomes 0. For example, setUsage(16) stores 12 and setUsage(99) stores 0.
        switch (usage) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
                this.usage = usage;
                break;
            case 16:
                this.usage = 12;
                break;
            default:
                this.usage = 0;
        }

        return this;
    }

    @Override
    public AttributesBuilder setContentType(int contentType) {
        // Content types outside 0 to 4 collapse to 0. For example, setContentType(7) stores 0.
        if (contentType != 0 &&
                contentType != 1 &&
                contentType != 2 &&
                contentType != 3 &&
                contentType != 4) {
            this.contentType = 0;
        } else this.contentType = contentType;
        return this;
    }

    @Override
    public AttributesBuilder setFlags(int flags) {
        // Flags accumulate and are never cleared by this setter, and only the low ten bits are
        // kept. For example, setFlags(0x401) then setFlags(0x2) leaves 0x3.
        this.flags |= flags & 0x3ff;
        return this;
    }

    public final boolean hasSpaceAlong(int dimFlags) {
        // When dimFlags is 1 the test is usage - contentType > 1, otherwise flags - legacyStream >
        // 1. For example, usage 10 and contentType 8 give 2 > 1, so the result is true.
        return dimFlags == 1 ? usage - contentType > 1 : flags - legacyStream > 1;
    }

    /**
     * Overwrites all four fields with the item view's left, top, right and bottom. A later build()
     * would use these pixel values.
     */
    public final void captureBounds(ItemViewHolder selected) {
        final View itemView = selected.itemView;
        usage       =    itemView.getLeft();
        contentType =     itemView.getTop();
        flags       =   itemView.getRight();
        legacyStream = itemView.getBottom();
    }
}
