// Stand-in for AppLovin's AppLovinSdk: initializes nothing; the consent form cannot be shown and reports an error.
package com.applovin.sdk;

import android.app.Activity;
import android.content.Context;

public final class AppLovinSdk {
    private static AppLovinSdk instance;

    private final CmpService cmpService = new CmpService();
    private boolean initialized;

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public void initializeSdk() {
        this.initialized = true;
    }

    public boolean isInitialized() {
        return this.initialized;
    }

    public CmpService getCmpService() {
        return this.cmpService;
    }

    public static final class CmpService {
        /**
         * Never shows a consent form; unlike the real service, it reports a CmpError with code -1
         * at once, before returning.
         */
        public void showCmpForExistingUser(Activity activity, OnCompletedListener listener) {
            if (listener != null) {
                listener.onCompleted(new CmpError(-1, "The consent flow is not available"));
            }
        }

        public interface OnCompletedListener {
            void onCompleted(Object error);
        }
    }

    public static final class CmpError {
        public final int code;
        public final String message;

        public CmpError(int code, String message) {
            this.code = code;
            this.message = message;
        }

        @Override
        public String toString() {
            return "CmpError{code=" + this.code + ", message=" + this.message + "}";
        }
    }
}
