// Stand-in for org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil's invocation handler: hands provider calls to the renderer client.
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import webfeature.RendererClientAdapter;

public final class RendererClientHandler implements InvocationHandler {
    public final RendererClientAdapter adapter;

    public RendererClientHandler(RendererClientAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Exceptions thrown by the client stay wrapped in InvocationTargetException here, unlike
        // the library handler, which unwraps them.
        return method.invoke(adapter.client, args);
    }
}
