// Stand-in for Play services' ConnectionResult.
package com.google.android.gms.common;

/**
 * Keeps only the status code, without the library's resolution or error message.
 */
public class ConnectionResult {
    public static final ConnectionResult f = new ConnectionResult(0);

    public final int a;

    public ConnectionResult(int statusCode) {
        this.a = statusCode;
    }

    public boolean N() {
        return this.a == 0;
    }
}
