// Stand-in for AndroidX WebKit's BoundaryInterfaceReflectionUtil: presents a boundary object as the given interface.
package wh;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class b_2 {
    private b_2() {
    }

    public static Object e(Class type, Object delegate) {
        if (delegate == null || type.isInstance(delegate)) {
            return delegate;
        }
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (InvocationHandler) delegate);
    }
}
