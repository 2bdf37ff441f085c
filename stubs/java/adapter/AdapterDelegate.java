// Stand-in for the about-libraries adapter delegate: a row type with its layout, id and holder factory.
package adapter;

import android.view.View;

import androidx.recyclerview.widget.p1_2;

public abstract class AdapterDelegate {
    public abstract int getLayoutId();

    public abstract int getItemId();

    public abstract p1_2 createViewHolder(View rootView);
}
