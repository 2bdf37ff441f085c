// Stand-in for AppLovin MAX's MaxError: why an ad failed to load or show.
package com.applovin.mediation;

public class MaxError {
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    @Override
    public String toString() {
        return "MaxError{code=" + this.code + ", message=\"" + this.message + "\"}";
    }
}
