// Stand-in for the transport runtime's uploader as seen by its retry task: config is the scheduler it reschedules on.
package app.jobs;

public class JobRunner {
    public Object config;

    public JobRunner(Object config) {
        this.config = config;
    }
}
