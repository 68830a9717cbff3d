/*
 * Maps list positions onto a source, with ad slots placed between its items for kind 2.
 */
package lists;

import app.source.ItemList;
import app.source.ItemSource;

/**
 * A list built over a source. Kind 2 puts an ad slot after every `columns` items of the source:
 * with columns 3, positions 3 and 7 are ads and position 4 is the source's item 3.
 */
public final class ItemListConfig implements ItemList {
    public int kind;
    public int columns;
    public ItemSource source;

    @Override
    public int getSize() {
        int count = this.source.getCount();
        // columns must be above zero, or this divides by zero. For example, 6 source items with
        // columns 3 give 8 positions.
        return count + count / this.columns;
    }

    @Override
    public Object getItem(int position) {
        // Each ad slot passed shifts the index back by one: position 5 with columns 3 gives 5 - 1
        // = 4.
        return this.source.getItem(position - position / (this.columns + 1));
    }

    @Override
    public boolean isItemSelected(int position) {
        return position >= 0 && position % (this.columns + 1) == this.columns;
    }
}
