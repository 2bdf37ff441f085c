// Stand-in for a held wake/CPU lock handle.
package decoder;

public interface ResourceHandle {
    void release();
}
