// Stand-in for com.google.firebase.sessions.FirebaseSessionsRegistrar (Firebase Sessions): no session is reported here; its six component factories give
// plain (name, container) entries for the component lookup.
package com.google.firebase.sessions;

import java.util.AbstractMap;
import java.util.Map;

/**
 * Each factory only pairs a fixed component name with the given container, and none builds a
 * session service as Firebase Sessions does.
 */
public class FirebaseSessionsRegistrar {
    static Map.Entry<String, Object> component(String name, Object container) {
        return new AbstractMap.SimpleImmutableEntry<>(name, container);
    }

    public static Map.Entry<String, Object> a(Object container) {
        return component("sessions-settings", container);
    }

    public static Map.Entry<String, Object> b(Object container) {
        return component("sessions-generator", container);
    }

    public static Map.Entry<String, Object> c(Object container) {
        return component("sessions-datastore", container);
    }

    public static Map.Entry<String, Object> d(Object container) {
        return component("sessions-publisher", container);
    }

    public static Map.Entry<String, Object> e(Object container) {
        return component("firebase-sessions", container);
    }

    public static Map.Entry<String, Object> f(Object container) {
        return component("sessions-service-binder", container);
    }
}
