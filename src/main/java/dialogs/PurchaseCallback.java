package dialogs;

/**
 * Called when the user confirms a dialog (report a comment, save to the chosen folder, dismiss the
 * changelog). b() does the confirmed work; the other names are the ones the dialogs call.
 */
public interface PurchaseCallback {
    void b();

    default void confirm() {
        b();
    }

    default void proceed() {
        b();
    }
}
