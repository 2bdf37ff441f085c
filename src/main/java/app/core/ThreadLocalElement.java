/*
 * A coroutine context element that carries one value for a ThreadLocal. Its key wraps that
 * ThreadLocal, so get and minusKey only recognize an element built for the same ThreadLocal.
 * swapValue installs the value on the current thread and returns the old one, and set can later be
 * used to put the old value back.
 */
package app.core;

public final class ThreadLocalElement implements xf.f_2 {
  public final eh.y_2 key;
  public final Object value;
  public final ThreadLocal threadLocal;

  public ThreadLocalElement(Object obj, ThreadLocal threadLocal) {
    this.value = obj;
    this.threadLocal = threadLocal;
    // The key is built from the ThreadLocal alone, so two elements for the same ThreadLocal with
    // different values have equal keys.
    this.key = new eh.y_2(threadLocal);
  }

  public final void set(Object obj) {
    this.threadLocal.set(obj);
  }

  // Installs this element's value and returns the previous one
  public final Object swapValue(xf.h_2 coroutineContext) {
    // The coroutineContext argument is not used; only the current thread's ThreadLocal slot
    // changes.
    ThreadLocal threadLocal = this.threadLocal;
    Object previous = threadLocal.get();
    threadLocal.set(this.value);
    return previous;
  }

  @Override
  public final Object fold(Object obj, hg.p_2 function2) {
    return function2.invoke(obj, this);
  }

  @Override
  public final xf.f_2 get(xf.g_2 key) {
    if (this.key.equals(key)) {
      return this;
    }
    return null;
  }

  @Override
  public final xf.g_2 getKey() {
    return this.key;
  }

  @Override
  public final xf.h_2 minusKey(xf.g_2 key) {
    if (this.key.equals(key)) {
      // Removing this element's own key leaves xf.i_2.a in its place; any other key leaves this
      // element unchanged.
      return xf.i_2.a;
    }
    return this;
  }

  @Override
  public final xf.h_2 plus(xf.h_2 context) {
    // Combining contexts is left to hb.a_2.C with this element and the other context.
    return hb.a_2.C(this, context);
  }

  @Override
  public final String toString() {
    return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
  }
}
