// Stand-in for Remote Config's realtime connection client: with no listeners it never asks to connect.
package config;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ConnectionManager {
    public final RetryStore retryStore = new RetryStore();
    public final Executor executor = Executors.newSingleThreadExecutor();
    public Object taskSource;

    public synchronized boolean shouldConnect() {
        return false;
    }

    public synchronized void setConnecting(boolean connecting) {
    }

    public void retryLater() {
    }

    public static final class RetryStore {
        public RetryPolicy getRetryPolicy() {
            return new RetryPolicy(new Date(0L));
        }
    }
}
