// Stand-in for kotlinx.coroutines ChildHandle: a child's link to its parent job.
package app.coroutines;

public interface ChildHandle {
    Job getParent();
}
