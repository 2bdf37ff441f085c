// Stand-in for javax.inject Provider as used by dagger-generated factories: get() yields the provided value.
package qf;

public interface a_2 {
    Object get();
}
