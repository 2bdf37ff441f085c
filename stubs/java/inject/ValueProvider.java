// Stand-in for javax.inject Provider in the transport runtime's graph: get() yields the provided value.
package inject;

public interface ValueProvider extends factory.Factory {
    @Override
    Object get();
}
