/*
 * Builds at class load an unmodifiable list of two Level items, made with types 0 and 1, so levels
 * 0 and 1.
 */
package app.presets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keys.KeyCodeMapper;

public abstract class Presets {

    public static final List ITEMS;

    static {
        Object[] items = {new Level(0, 0), new Level(1, 0)};
        ArrayList list = new ArrayList<>(2);
        int i = 0;
        while (i < 2) {
            Object item = items[i];
            // The loop takes addAndAdvance's return as the next index, starting at 0 and stopping
            // at 2.
            i = KeyCodeMapper.addAndAdvance(item, list, item, i, 1);
        }
        ITEMS = Collections.unmodifiableList(list);
    }
}
