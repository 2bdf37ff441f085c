// Stand-in for Kotlin's Function0 as implemented by Java code: a block called without arguments.
package functions;

public interface Invokable {
    Object invoke();
}
