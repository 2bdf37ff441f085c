// Stand-in for okio's Path: its bytes and fragment.
package app.url;

public class SearchQuery {
    public final ParsedUrl url;
    public final String fragment;

    public SearchQuery(String path) {
        int hash = path.indexOf('#');
        this.url = new ParsedUrl(hash < 0 ? path : path.substring(0, hash));
        this.fragment = hash < 0 ? null : path.substring(hash + 1);
    }

    public String getFragment() {
        return fragment;
    }
}
