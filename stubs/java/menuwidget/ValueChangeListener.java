// Stand-in for a widget selection listener.
package menuwidget;

public interface ValueChangeListener {
    void onItemSelected(int position);

    void onItemReselected(int position);
}
