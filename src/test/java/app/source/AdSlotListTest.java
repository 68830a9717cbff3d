/*
 * Builds a seven-item source, passes it with three fixed arguments to com.bumptech.glide.c_2.l,
 * and checks the size, slot positions and item lookup of the ItemList it returns.
 */
package app.source;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The lists of downloads and files, once ads may show, put an ad slot after every few items
 * (com.bumptech.glide.c_2.l): the count grows by the slots, a slot is reported as the selected
 * (ad) position, and the items keep their order around the slots.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotListTest {

    @Test
    public void anAdSlotFollowsEveryThirdItem() {
        List<String> items = List.of("a", "b", "c", "d", "e", "f", "g");
        // The anonymous source reads straight from the immutable list, so any position outside
        // 0..6 throws from List.get.
        ItemSource source = new ItemSource() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }
        };
        ItemList list = com.bumptech.glide.c_2.l(3, 3, 3, source);

        // With slots at positions 3 and 7, the seven items fill positions 0-2, 4-6 and 8, giving 7
        // + 2 = 9 entries with nothing after g.
        assertEquals(9, list.getSize());
        assertTrue(list.isItemSelected(3));
        assertTrue(list.isItemSelected(7));
        assertFalse(list.isItemSelected(2));
        assertFalse(list.isItemSelected(-1));
        assertEquals("c", list.getItem(2));
        assertEquals("d", list.getItem(4));
        assertEquals("g", list.getItem(8));
    }
}
