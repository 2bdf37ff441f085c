/*
 * Works as a context exception handler that, on API levels 26 and 27 only, passes the exception to
 * the uncaught-exception pre-handler that Thread exposes, for the current thread. The getter is
 * looked up once by reflection and cached; a missing, non-public or non-static method is cached as
 * null, and a returned value that is not an UncaughtExceptionHandler is ignored.
 */
package app.dispatch;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import context.AbstractContextElement;
import context.ExecutionContext;

import tasks.ExceptionHandler;
import tasks.ExceptionHandlerKey;

public final class PreHandlerFallbackHandler extends AbstractContextElement implements ExceptionHandler {
    // Holds this until the pre-handler method has been looked up, then the method or null.
    private volatile Object _preHandler = this;

    public PreHandlerFallbackHandler() {
        super(ExceptionHandlerKey.KEY);
    }

    @Override
    public final void handleException(ExecutionContext context, Throwable exception) throws IllegalAccessException, InvocationTargetException {
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        // Reading the volatile field once into a local keeps the sentinel check and the cast on
        // the same value even if another thread stores the lookup result meanwhile.
        Object cached = _preHandler;
        Method preHandlerMethod;
        if (cached != this) {
            preHandlerMethod = (Method) cached;
        } else {
            try {
                preHandlerMethod = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                if (!Modifier.isPublic(preHandlerMethod.getModifiers()) || !Modifier.isStatic(preHandlerMethod.getModifiers())) {
                    preHandlerMethod = null;
                }
            } catch (Throwable ignored) {
                preHandlerMethod = null;
            }
            _preHandler = preHandlerMethod;
        }
        // The getter is invoked with a null receiver as a static method; exceptions it throws
        // leave handleException as declared.
        Object preHandler = preHandlerMethod != null ? preHandlerMethod.invoke((Object) null) : null;
        if (!(preHandler instanceof Thread.UncaughtExceptionHandler)) {
            preHandler = null;
        }
        Thread.UncaughtExceptionHandler handler = (Thread.UncaughtExceptionHandler) preHandler;
        if (handler != null) {
            handler.uncaughtException(Thread.currentThread(), exception);
        }
    }
}
