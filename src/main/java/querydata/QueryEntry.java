package querydata;

/**
 * One row of the Query table: a normalised search and the creation time of its newest post.
 */
public final class QueryEntry {
    public final String query;
    public final long timestamp;

    public QueryEntry(String query, long timestamp) {
        this.query = query;
        this.timestamp = timestamp;
    }
}
