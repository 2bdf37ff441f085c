// Stand-in for the crash reporter's send-reports task: its controller.
package crash;

public class ReportTask {
    public final CrashController controller;

    public ReportTask(CrashController controller) {
        this.controller = controller;
    }
}
