/*
 * Feeds a list view with one TextView row per store product, built in code rather than inflated. A
 * row shows the title and, when the product has a one-time offer, its formatted price. Each row
 * gets a fresh ClickHandler bound to that row's product, so a tap acts on the pack shown.
 */
package app.donate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.billing.ProductDetails;
import app.callbacks.ClickHandler;
import se.fenvefen.tws.DonateActivity;

/**
 * The coin packs offered by the store, one row each ("title  price"); a tap starts the purchase
 * flow through ClickHandler kind 0.
 */
public final class ProductListAdapter extends BaseAdapter {
    public final DonateActivity owner;
    public final List<ProductDetails> products;

    public ProductListAdapter(DonateActivity owner, List<ProductDetails> products) {
        this.owner = owner;
        // Copied, so later changes to the caller's list don't change the rows or the count.
        this.products = new ArrayList<>(products);
    }

    @Override
    public int getCount() {
        return this.products.size();
    }

    @Override
    public Object getItem(int position) {
        return this.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        ProductDetails details = this.products.get(position);
        ProductDetails.OneTimeOffer offer = details.getOneTimeOffer();
        row.setText(offer != null ? details.getTitle() + "  " + offer.formattedPrice : details.getTitle());
        // 12 dp in pixels: at density 2.0 the padding is (int) 24.0, so 24 px on each side.
        int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(new ClickHandler(0, this, details));
        return row;
    }
}
