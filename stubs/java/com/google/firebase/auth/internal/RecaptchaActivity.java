// Stand-in for Firebase Auth's reCAPTCHA activity (never started: the anonymous sign-in needs none).
package com.google.firebase.auth.internal;

import android.app.Activity;

import logging.Logger2;

public class RecaptchaActivity extends Activity {
    public static Logger2 A;
}
