/*
 * Adapter delegate for the loader row. It supplies the listloader_opensource layout and the
 * loader_item_id id, and it wraps each inflated root view in a LoaderViewHolder that has no
 * fields.
 */
package app.ui.list;

import android.view.View;

import androidx.recyclerview.widget.p1_2;

import se.fenvefen.tws.store.R;

import adapter.AdapterDelegate;

public final class LoaderAdapterDelegate extends AdapterDelegate {
    @Override // adapter.AdapterDelegate
    public final int getLayoutId() {
        return R.layout.listloader_opensource;
    }

    @Override // adapter.AdapterDelegate
    public final int getItemId() {
        return R.id.loader_item_id;
    }

    @Override // adapter.AdapterDelegate
    public final p1_2 createViewHolder(View rootView) {
        return new LoaderViewHolder(rootView);
    }
}
