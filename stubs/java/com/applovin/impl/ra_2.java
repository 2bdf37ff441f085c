// Stand-in for the SDK's main-thread executor: runs each task later on the main looper.
package com.applovin.impl;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class ra_2 implements Executor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ra_2() {
    }

    @Override
    public void execute(Runnable command) {
        this.handler.post(command);
    }
}
