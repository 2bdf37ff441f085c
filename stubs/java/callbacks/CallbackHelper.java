// Stand-in for a deferred library callback: invoking it runs the action it was created with.
package callbacks;

public class CallbackHelper {
    public Runnable action;

    public CallbackHelper(Runnable action) {
        this.action = action;
    }

    public static void invoke(CallbackHelper helper) {
        if (helper.action != null) {
            helper.action.run();
        }
    }
}
