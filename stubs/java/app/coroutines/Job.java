// Stand-in for kotlinx.coroutines Job: a cancellable unit of work in a coroutine context.
package app.coroutines;

public interface Job {
}
