// Stand-in for com.google.firebase.datatransport.TransportRegistrar (Firebase): no event transport runs here; its component factory gives a plain
// (name, container) entry for the component lookup.
package com.google.firebase.datatransport;

import java.util.AbstractMap;
import java.util.Map;

public class TransportRegistrar {
    public static Map.Entry<String, Object> a(Object container) {
        return new AbstractMap.SimpleImmutableEntry<>("fire-transport", container);
    }
}
