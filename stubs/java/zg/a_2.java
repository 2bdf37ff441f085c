// Stand-in for kotlinx.coroutines AbstractCoroutine: a coroutine's job that completes with the result it is resumed with.
package zg;

public abstract class a_2 implements xf.c_2 {
    public final boolean active;

    public a_2(xf.h_2 context, boolean active) {
        this.active = active;
    }

    public boolean C() {
        return false;
    }

    public void i(Object state) {
    }

    public void j(Object state) {
    }

    public boolean shouldCancel(Throwable cause) {
        return handleCancel(cause);
    }

    public boolean handleCancel(Throwable cause) {
        return false;
    }

    @Override
    public void resumeWith(Object result) {
        j(d0_2.w(result));
    }
}
