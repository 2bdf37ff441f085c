/*
 * Receives a post's position when it is clicked or its detail opens.
 */
package listeners;

public interface ErrorListener {
    void onPostClicked(int position);

    void openPostDetail(int position);
}
