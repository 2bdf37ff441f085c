// Stand-in for AndroidX LiveData: only its unset marker is read.
package androidx.lifecycle;

public abstract class LiveData<T> {
    public static final Object NOT_SET = new Object();
}
