// Stand-in for Firebase Auth: nobody is signed in and sign-in calls fail, so gated screens show their gate.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import auth.AuthUser;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public final Object a = null;
    public final Api e = new Api();
    public AuthUser f;
    public String i;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public static final class Api {
        public Task<Object> zza(Object app, Object callback, Object tenantId) {
            return Tasks.forException(new IllegalStateException("Sign-in is not available"));
        }
    }
}
