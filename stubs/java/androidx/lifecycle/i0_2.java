// Stand-in for AndroidX Observer: told of a new value.
package androidx.lifecycle;

public interface i0_2 {
    void j(Object value);
}
