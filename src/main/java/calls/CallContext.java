package calls;

/**
 * Kind 23: a video post's alternate files (b original, c 720p, d 480p; each holds the mp4 and
 * webm urls or is null). Otherwise Firestore / gRPC internals that the in-memory store stand-in
 * never runs: a call's transport, status and listener, and the index backfill of one user's
 * documents (a holder, b result, c call, d index), which has nothing to write here.
 */
public class CallContext {
    public final int kind;
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object transport;
    public Object status;
    public Object listener;

    public CallContext(int kind, Object b, Object c, Object d) {
        this.kind = kind;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public CallContext(Object a, Object b, Object c, Object d) {
        this.kind = 0;
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    public void execute(Object keys) {
    }
}
