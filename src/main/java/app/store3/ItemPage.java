package app.store3;

import java.util.ArrayList;

import sorting.ListComparator;

public final class ItemPage {
    public ArrayList items;
    public int count;
    /**
     * Shared comparator for ordering page items; it holds no per-page state.
     */
    public static final ListComparator sortOrder = new ListComparator(29);
}
