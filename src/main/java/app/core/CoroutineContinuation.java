/*
 * A coroutine object that wraps another continuation, the delegate, and sends its completion
 * values back to it.
 */
package app.core;

public class CoroutineContinuation extends zg.a_2 implements zf.d_2 {
  public final xf.c_2 delegate;

  public CoroutineContinuation(xf.c_2 delegate, xf.h_2 context) {
    // The true passed to the superclass goes with the given context.
    super(context, true);
    this.delegate = delegate;
  }

  @Override
  public final boolean C() {
    return true;
  }

  @Override
  public final zf.d_2 getCallerFrame() {
    xf.c_2 continuation2 = delegate;
    // Only a delegate that is also a zf.d_2 can serve as the caller frame; any other delegate
    // yields null.
    if (continuation2 instanceof zf.d_2) {
      return (zf.d_2) continuation2;
    }
    return null;
  }

  @Override
  public void i(Object obj) {
    xf.c_2 delegate = u4.v_2.A(this.delegate);
    Object state = zg.d0_2.w(obj);
    eh.b_2.h(state, delegate);
  }

  @Override
  public void j(Object obj) {
    Object state = zg.d0_2.w(obj);
    // Unlike i, this resumes the delegate directly, with no extra wrapping step.
    delegate.resumeWith(state);
  }

  /**
   * A hook that does nothing here; subclasses may override it.
   */
  public void onCompleted() {}
}
