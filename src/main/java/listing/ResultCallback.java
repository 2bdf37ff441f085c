package listing;

import java.util.List;

/**
 * Receives the posts of one loaded page, or null and page 0 when the load failed.
 */
public interface ResultCallback {
    void onResult(List posts, int page);
}
