// Stand-in for Firebase Auth's internal reCAPTCHA fallback (no browser flow: nothing to do).
package com.google.android.gms.internal.firebase_auth_api;

import android.app.Activity;

public final class zzaer {
    private zzaer() {
    }

    public static void zzb(Activity activity, String sessionId) {
        activity.finish();
    }
}
