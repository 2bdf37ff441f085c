// Stand-in for Firebase components' Provider/Deferred: yields the provided value.
package deferred;

public interface Deferred {
    Object get();
}
