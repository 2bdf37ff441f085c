// Stand-in for Glide's Resource: a decoded value with its size.
package f7;

public interface b0_2 {
    Object get();

    int getSize();

    void recycle();
}
