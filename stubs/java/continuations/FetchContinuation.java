// Stand-in for Remote Config's fetch step: no server is asked, so the fetch completes with nothing fetched and the code's defaults stay in force.
package continuations;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

@SuppressWarnings("rawtypes")
public final class FetchContinuation implements Continuation {
    public final Map headers;

    public FetchContinuation(Object fetcher, long minimumFetchIntervalSeconds, Map headers) {
        this.headers = headers;
    }

    @Override
    public Task then(Task task) {
        return Tasks.forResult(null);
    }
}
