// Stand-in for javax.inject Provider of a component extension.
package ce;

public interface InstanceProvider {
    Object get();
}
