// Stand-in for a transport-graph factory bound to its inputs; the graph is never built, so it provides nothing.
package dispatch;

public final class BoundTask implements factory.Factory {
    public final int kind;
    public final Object first;
    public final Object second;

    public BoundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object get() {
        return null;
    }
}
