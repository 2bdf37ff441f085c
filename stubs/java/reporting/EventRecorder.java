// Stand-in for an analytics event recorder; crash reporting and analytics record nothing here.
package reporting;

import java.util.List;

public class EventRecorder {
    public void record(String name, List events) {
    }
}
