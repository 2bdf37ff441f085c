// Stand-in for Kotlin's Function1: a block called with one argument.
package hg;

public interface l_2 {
    Object invoke(Object arg);
}
