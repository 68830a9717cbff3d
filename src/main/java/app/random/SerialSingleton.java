/*
 * On deserialization resolves to RandomProviders.serialProxy, so reading yields the one shared
 * proxy rather than a new object.
 */
package app.random;

import java.io.Serializable;

public final class SerialSingleton implements Serializable {

    public static final SerialSingleton instance = new SerialSingleton();

    private Object readResolve() {
        return RandomProviders.serialProxy;
    }
}
