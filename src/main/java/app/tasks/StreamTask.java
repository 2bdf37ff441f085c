/*
 * Delivers a client call's inbound headers or messages to its StreamListener as a task built on
 * the transport's executor. The constructor used fixes kind: headers give 0 and a deframer gives
 * 1, and b() dispatches on it after starting and linking a trace task. Once call.status is
 * non-null, nothing more reaches the listener. A failure records a CANCELLED status with its cause
 * and cancels the transport stream, and later tasks see that status and skip delivery.
 */
package app.tasks;

import com.google.android.gms.common.api.internal.n_2;

import java.io.InputStream;

import calls.CallContext;
import rpc.Metadata;
import rpc.Status;
import rpc.StreamListener;
import trace.TraceContext;

public final class StreamTask extends n_2 {

    public final int kind;

    public final CallContext call;
    public final Object payload;

    public StreamTask(CallContext call, Metadata headers) {
        super(((ClientTransport) call.transport).executor, 1);
        this.kind = 0;
        this.call = call;
        this.payload = headers;
    }

    public StreamTask(CallContext call, MessageDeframer deframer) {
        super(((ClientTransport) call.transport).executor, 1);
        this.kind = 1;
        this.call = call;
        this.payload = deframer;
    }

    @Override
    public void b() {
        switch (this.kind) {

            case 0:
                TraceContext.startTask();
                TraceContext.linkIn();
                // The status is stored before the stream is cancelled, so any task that runs
                // afterwards sees the failure and delivers nothing.
                if (((Status) this.call.status) == null) {
                    try {
                        ((StreamListener) this.call.listener).onHeaders((Metadata) this.payload);
                    } catch (Throwable error) {
                        final Status status = Status.CANCELLED.withCause(error).withDescription("Failed to read headers");
                        this.call.status = status;
                        ((ClientTransport) this.call.transport).stream.cancel(status);
                    }
                }
                return;

            default:
                TraceContext.startTask();
                TraceContext.linkIn();
                drainStream();
        }
    }

    public void drainStream() {

        final MessageDeframer deframer = (MessageDeframer) this.payload;
        final ClientTransport clientTransport = (ClientTransport) this.call.transport;

        // The call has already failed: discard any remaining messages.
        if (((Status) this.call.status) != null) {
            // Every remaining frame is still pulled and closed, so no stream is left open after a
            // failure.
            for (; ; ) {
                InputStream stream = deframer.next();
                if (stream == null) break;
                StreamUtils.closeQuietly(stream);
            }
            return;
        }
        try {
            InputStream nextFrame;
            while ((nextFrame = deframer.next()) != null) {
                try {
                    ((StreamListener) this.call.listener).onMessage(clientTransport.method.parse(nextFrame));
                } catch (Throwable error) {
                    StreamUtils.closeQuietly(nextFrame);
                    throw error;
                }
                // A successful frame is closed with close(); an IOException here also reaches the
                // outer handler and cancels the call.
                nextFrame.close();
            }
        } catch (Throwable error) {

            for (; ; ) {
                InputStream stream = deframer.next();
                if (stream == null) break;
                StreamUtils.closeQuietly(stream);
            }
            Status status = Status.CANCELLED.withCause(error).withDescription("Failed to read message.");
            this.call.status = status;
            clientTransport.stream.cancel(status);
        }
    }
}
