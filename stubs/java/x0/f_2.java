// Stand-in for AndroidX ContentInfoCompat: wraps the platform content info.
package x0;

public final class f_2 {
    public final p.n_2 a;

    public f_2(p.n_2 compat) {
        this.a = compat;
    }
}
