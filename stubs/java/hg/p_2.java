// Stand-in for Kotlin's Function2: a block called with two arguments.
package hg;

public interface p_2 {
    Object invoke(Object first, Object second);
}
