// Stand-in for the data-transport upload task: its transport context holder.
package app.tasks;

public class ReportTask {
    public final holder.ContextHolder contextHolder;

    public ReportTask(holder.ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }
}
