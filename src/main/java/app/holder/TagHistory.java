package app.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import se.fenvefen.tws.store.R;

/**
 * View holder of one grid page (R.layout.adapter_page_item): the page's grid, its loading and
 * empty views, and the error text with its retry button (errorView is errorText; retryView and
 * actionView are errorAction).
 */
public final class TagHistory extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View emptyView;
    public final View errorView;
    public final TextView errorText;
    public final View errorAction;
    public final View retryView;
    public final View actionView;

    public TagHistory(FrameLayout root) {
        super(root);
        this.recyclerView = root.findViewById(R.id.recyclerView);
        this.loadingView = root.findViewById(R.id.progress);
        this.emptyView = root.findViewById(R.id.txtEmpty);
        this.errorText = root.findViewById(R.id.txtError);
        this.errorView = this.errorText;
        this.errorAction = root.findViewById(R.id.btnRetry);
        this.retryView = this.errorAction;
        this.actionView = this.errorAction;
    }
}
