// Stand-in for a back-gesture handler: back completed or cancelled.
package callbacks;

public interface SearchQuery {
    void onBack();

    void onBackCancel();
}
