// Stand-in for Kotlin's Function2 as seen by coroutine contexts: a block called with two arguments.
package functions;

public interface Function2 {
    Object invoke(Object first, Object second);
}
