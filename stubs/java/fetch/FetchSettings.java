// Stand-in for Remote Config's settings builder: the minimum fetch interval in seconds.
package fetch;

public final class FetchSettings {
    public final int kind;
    public long minimumFetchInterval = 43200L;

    public FetchSettings(int kind) {
        this.kind = kind;
    }
}
