/*
 * Walks a list of MuxerInput items, pairing each non-init item with the most recent init item
 * while both share a disc number. advance skips init items, recording the last one skipped as
 * leftIndex. currentPair then returns that left item, or null, with the item at rightIndex.
 * Because both indexes start at -1, advance must run before the first currentPair.
 */
package app.dialog;

import java.util.List;

import media.MuxerInput;

import pair.LocaleParts;

public final class PairIterator {

    public int leftIndex;

    public int rightIndex;

    public List items;

    /**
     * Leaves items null, so fields must be set before any other call.
     */
    public PairIterator() {}

    public PairIterator(List list) {
        this.items = list;
        this.leftIndex = -1;
        this.rightIndex = -1;
    }

    public final LocaleParts currentPair() {
        MuxerInput a;
        if (this.leftIndex != -1) {
            a = (MuxerInput) this.items.get(this.leftIndex);
        } else {
            a = null;
        }
        return new LocaleParts(a, (MuxerInput) this.items.get(this.rightIndex));
    }

    public final boolean hasNext() {
        // Also true before the first advance, when rightIndex is -1.
        return this.rightIndex < this.items.size();
    }

    /**
     * Example: for [init disc1, A disc1, B disc1, init disc2, C disc2], successive calls give
     * (init1, A), (init1, B), (init2, C). A fourth call moves rightIndex to 5, clears leftIndex,
     * and hasNext becomes false.
     */
    public final void advance() {
        if (this.rightIndex < this.items.size()) {
            this.rightIndex = this.rightIndex + 1;
        }
        while (this.rightIndex < this.items.size() && ((MuxerInput) this.items.get(this.rightIndex)).isInit) {
            int rightIndex2 = this.rightIndex;
            this.leftIndex = rightIndex2;
            this.rightIndex = rightIndex2 + 1;
        }
        int i = this.rightIndex;
        List list = this.items;
        // Past the end there is no item to pair, so the left side is cleared.
        if (i >= list.size()) {
            this.leftIndex = -1;
        }
        if (this.leftIndex != -1) {
            MuxerInput muxerInput = (MuxerInput) this.items.get(this.leftIndex);
            MuxerInput muxerInput2 = (MuxerInput) this.items.get(this.rightIndex);
            // An init item from another disc is dropped, and it stays dropped for later items
            // until a new init item is met.
            if (muxerInput.discNumber != muxerInput2.discNumber) {
                this.leftIndex = -1;
            }
        }
    }
}
