/*
 * Runs a one-time static setup that builds a marker stack frame named "_COROUTINE." plus a class
 * name. The frame uses the file and line of the first frame of a freshly created exception. The
 * setup then resolves two class names, with fixed fallbacks. After all of this, ZERO_DEPTH is set
 * to 0.
 */
package app.core;

public abstract class StackTraceRecovery {
  public static final int ZERO_DEPTH;

  static {
    Object obj;
    Throwable exception = new Exception();
    String name = a.a_2.class.getSimpleName();
    StackTraceElement[] stackTrace = exception.getStackTrace();
    // The first element is the frame where the exception was created inside this initializer, so
    // the marker takes its file and line from here.
    StackTraceElement stackTraceElement = stackTrace[0];
    String str = "_COROUTINE." + name;
    StackTraceElement stackTraceElement2 =
        new StackTraceElement(str, "_", stackTraceElement.getFileName(), stackTraceElement.getLineNumber());
    // Resolve class names, falling back to fixed names when the lookup fails
    try {
      obj = zf.a_2.class.getCanonicalName();
    } catch (Throwable th) {
      obj = a.a_2.m(th);
    }
    if (tf.l_2.a(obj) != null) {
      obj = "kotlin.coroutines.jvm.internal.BaseContinuationImpl";
    }
    String str2 = (String) obj;
    try {
      obj = StackTraceRecovery.class.getCanonicalName();
    } catch (Throwable th) {
      obj = a.a_2.m(th);
    }
    if (tf.l_2.a(obj) != null) {
      obj = "kotlinx.coroutines.internal.StackTraceRecoveryKt";
    }
    String str3 = (String) obj;
    ZERO_DEPTH = 0;
  }
}
