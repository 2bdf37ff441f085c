// Stand-in for a widget state listener.
package menuwidget;

public interface StateListener {
    void onStateChanged(int state);

    void onOffsetChanged(int position, float offset);
}
