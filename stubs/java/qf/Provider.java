// Stand-in for javax.inject Provider of a base component.
package qf;

public interface Provider {
    Object get();
}
