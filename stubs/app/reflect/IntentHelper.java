// Stand-in for a part of AndroidX WebKit.
package app.reflect;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Gives a boundary object of the WebView provider the app's view of its interface.
 */
public final class IntentHelper {
    public static Object createProxy(Class boundaryInterface, InvocationHandler handler) {
        // A null handler still gives a proxy here; AndroidX WebKit returns null for it.
        return Proxy.newProxyInstance(IntentHelper.class.getClassLoader(), new Class[]{boundaryInterface}, handler);
    }
}
