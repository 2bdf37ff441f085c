// Stand-in for the datatransport metrics upload step: the store whose counters it clears.
package scheduling;

public class MetricsUploadTask {
    public Object metricsStore;
}
