// Stand-in for kotlinx.coroutines CoroutineDispatcher: a context element that decides where coroutines run.
package zg;

public interface x_2 extends xf.f_2 {
}
