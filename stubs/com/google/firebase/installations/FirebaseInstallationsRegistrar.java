// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar (Firebase): no installation id is fetched here; its component factory
// gives a plain (name, container) entry for the component lookup.
package com.google.firebase.installations;

import java.util.AbstractMap;
import java.util.Map;

public class FirebaseInstallationsRegistrar {
    public static Map.Entry<String, Object> a(Object container) {
        return new AbstractMap.SimpleImmutableEntry<>("fire-installations", container);
    }
}
