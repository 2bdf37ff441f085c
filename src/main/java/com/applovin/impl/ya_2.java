/*
 * Handles the pools button of a post: it opens PoolActivity directly or lets the user pick a pool
 * id from a dialog.
 */
package com.applovin.impl;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import java.util.List;

import app.post.PoolOrPostClickListener;
import se.fenvefen.tws.PoolActivity;
import se.fenvefen.tws.PostActivity;

/**
 * Kind 1: the pools button of a post. One pool opens it; several are offered in a list first.
 */
public final class ya_2 implements View.OnClickListener {
    public final List pools;
    public final PostActivity activity;
    public final Object post;
    public final Object holder;
    public final int kind;

    public ya_2(List pools, PostActivity activity, Object post, Object holder, int kind) {
        this.pools = pools;
        this.activity = activity;
        this.post = post;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final PostActivity activity = this.activity;
        // Each element of pools must be a Number. The single id goes to PoolActivity as the int
        // extra "i". An empty list reaches the dialog branch with no items.
        if (this.pools.size() == 1) {
            activity.startActivity(new Intent(activity, PoolActivity.class).putExtra("i", ((Number) this.pools.get(0)).intValue()));
            return;
        }
        // The ids become dialog item labels, and the same array goes to the listener so that the
        // chosen index maps back to its id.
        final String[] ids = new String[this.pools.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = String.valueOf(this.pools.get(i));
        }
        new AlertDialog.Builder(activity)
                .setItems(ids, new PoolOrPostClickListener(activity, ids))
                .show();
    }
}
