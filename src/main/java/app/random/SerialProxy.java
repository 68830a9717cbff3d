/*
 * On serialization writes SerialSingleton.instance in its place, which resolves back to the shared
 * proxy when read.
 */
package app.random;

import java.io.Serializable;

public final class SerialProxy extends RandomProviders implements Serializable {

    private Object writeReplace() {
        return SerialSingleton.instance;
    }
}
