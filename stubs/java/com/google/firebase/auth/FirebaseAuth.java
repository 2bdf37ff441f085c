// Stand-in for Firebase Auth: only the anonymous sign-in is offered; it signs in an anonymous user of its own (generated id, no name).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

import account.SignedInUser;
import auth.AuthUser;
import bc.f_2;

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
        /** Anonymous sign-in: hands a new anonymous user to the caller's callback, which signs it in. */
        public Task<Object> zza(Object app, f_2 callback, Object tenantId) {
            SignedInUser user = new SignedInUser(UUID.randomUUID().toString().replace("-", ""));
            callback.a(user);
            return Tasks.forResult(user);
        }
    }
}
