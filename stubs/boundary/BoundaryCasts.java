// Stand-in for a part of AndroidX WebKit.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Makes an object from the WebView provider usable as one of the app's boundary interfaces.
 */
public final class BoundaryCasts {
    public static Object cast(final Class boundaryInterface, final Object delegate) {
        if (delegate == null) {
            return null;
        }
        if (boundaryInterface.isInstance(delegate)) {
            return delegate;
        }
        // Forwards each call to the method of the same name and parameter types on the delegate.
        final InvocationHandler handler = (proxy, method, args) ->
                delegate.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(delegate, args);
        return Proxy.newProxyInstance(boundaryInterface.getClassLoader(), new Class[]{boundaryInterface}, handler);
    }
}
