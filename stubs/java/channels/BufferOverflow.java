// Stand-in for kotlinx.coroutines BufferOverflow: what a full channel buffer does with a new value.
package channels;

public enum BufferOverflow {
    SUSPEND,
    DROP_OLDEST,
    DROP_LATEST
}
