// Stand-in for AndroidX LifecycleController: pauses a dispatch queue below a state, finishes it on destroy.
package androidx.lifecycle;

public final class s_2 {
    public final q_2 a;
    public final h_2 b;
    public final r_2 c;

    public s_2(q_2 lifecycle, h_2 queue, Object job) {
        this.a = lifecycle;
        this.b = queue;
        this.c = new r_2(0, this, job);
        lifecycle.a(this.c);
    }

    public void a() {
        this.a.c(this.c);
        this.b.b = true;
        this.b.a();
    }
}
