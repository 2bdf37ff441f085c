// Stand-in for Kotlin's Function0: a block called without arguments.
package hg;

public interface a_2 {
    Object invoke();
}
