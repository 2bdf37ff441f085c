// Stand-in for Firestore's executors: the default executor that listener callbacks run on.
package executors;

public final class BackgroundExecutors {
    public static final com.applovin.impl.ra_2 defaultExecutor = new com.applovin.impl.ra_2();

    private BackgroundExecutors() {
    }
}
