// Stand-in for Firebase transport's ClientMetrics (no events are logged).
package metrics;

public class ClientMetrics {
    public static final Object defaultTimeWindow = null;
}
