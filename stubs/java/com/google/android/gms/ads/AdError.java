// Stand-in for Google Mobile Ads' AdError: an error code and message.
package com.google.android.gms.ads;

public class AdError {
    public final int a;
    public final String b;

    public AdError(int code, String message) {
        this.a = code;
        this.b = message;
    }

    public int getCode() {
        return this.a;
    }

    public String getMessage() {
        return this.b;
    }

    @Override
    public String toString() {
        return "{ \"Code\": " + this.a + ", \"Message\": \"" + this.b + "\" }";
    }
}
