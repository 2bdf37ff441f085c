// Stand-in for media3's Consumer.
package g2;

public interface h_2<T> {
    void accept(T value);
}
