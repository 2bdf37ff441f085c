package com.applovin.impl;

import android.os.Handler;

import androidx.lifecycle.m0;

import java.util.List;

import se.fenvefen.tws.DownloadManagerActivity;

/**
 * Kind 13 (UI thread): shows the freshly read download rows and schedules the next read one
 * second later on the activity's handler, while the activity is alive.
 */
public final class e9_2 implements Runnable {
    public final DownloadManagerActivity activity;
    public final List list;
    public final Handler handler;
    public final Object task;
    public final int kind;

    public e9_2(DownloadManagerActivity activity, List list, Handler handler, Object task, int kind) {
        this.activity = activity;
        this.list = list;
        this.handler = handler;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadManagerActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.downloads.clear();
        activity.downloads.addAll(this.list);
        activity.adapter.notifyDataSetChanged();
        Object task = this.task;
        this.handler.postDelayed(() -> new Thread(new m0(task, 11)).start(), 1000L);
    }
}
