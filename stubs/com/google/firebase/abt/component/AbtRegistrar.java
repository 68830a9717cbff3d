// Stand-in for com.google.firebase.abt.component.AbtRegistrar (Firebase A/B Testing): no Firebase service runs here; its component factory gives a
// plain (name, container) entry for the component lookup.
package com.google.firebase.abt.component;

import java.util.AbstractMap;
import java.util.Map;

public class AbtRegistrar {
    public static Map.Entry<String, Object> a(Object container) {
        return new AbstractMap.SimpleImmutableEntry<>("fire-abt", container);
    }
}
