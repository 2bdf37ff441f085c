// Stand-in for Kotlin's BaseContinuationImpl: the base of compiled suspend-function frames.
package zf;

public abstract class a_2 {
}
