// Stand-in for a library delegate held by a lifecycle helper and read by its owner.
package mapping;

public interface Delegate {
}
