/*
 * Flow that can be fused with a new coroutine context, capacity and buffer overflow setting,
 * returning the resulting flow.
 */
package app.flow;

import channels.BufferOverflow;
import coroutines.CoroutineContext;
import flowbase.Flow;

public interface FusableFlow extends Flow {
    Flow fuse(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow);
}
