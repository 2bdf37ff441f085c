// Stand-in for okio's resource path defaults: the root path.
package app.network2;

import app.url.SearchQuery;

public final class SearchDefaults {
    public static final SearchQuery defaultQuery = new SearchQuery("/");

    private SearchDefaults() {
    }
}
