// Stand-in for a Material view that refreshes its drawable state after a pending action.
package widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StateView extends View {
    public Runnable pendingAction;

    public StateView(Context context) {
        super(context);
    }

    public StateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
    }
}
