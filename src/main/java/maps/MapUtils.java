/*
 * Turns a list of pairs into a map that keeps their order.
 */
package maps;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.Pair;
import sizing.CapacityUtils;

/**
 * Builds a map from key-value pairs in their order; a later pair with the same key wins.
 */
public final class MapUtils {
    public static Map toMap(List pairs) {
        if (pairs.isEmpty()) {
            // An empty input gives the shared immutable empty map; any other input gives a new
            // mutable LinkedHashMap.
            return Collections.emptyMap();
        }
        LinkedHashMap map = new LinkedHashMap(CapacityUtils.mapCapacity(pairs.size()));
        for (Object item : pairs) {
            Pair pair = (Pair) item;
            // A repeated key takes the later value but keeps its first position in iteration
            // order.
            map.put(pair.first, pair.second);
        }
        return map;
    }
}
