// Stand-in for a cancellation callback.
package util;

public interface Callback {
    void onCancel();
}
