// Stand-in for a list fragment's holder of its container view.
package screens;

import android.view.ViewGroup;

public class ViewHolderHost {
    public ViewGroup container;
}
