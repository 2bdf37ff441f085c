/*
 * Holds a URL's host, effective port and full text, all taken from a builder; equals, hashCode and
 * toString use only the full text.
 */
package net.jalvovia;

import com.google.android.gms.common.api.internal.i0_2;

public final class HttpUrl2 {
    public final String host;
    public final int port;
    public final String url;

    public HttpUrl2(i0_2 builder) {
        int i;
        String str = (String) builder.c;
        this.host = (String) builder.d;
        i = builder.b;
        // A builder port of -1 becomes 80 when c is "http" and 443 when it is "https"; for any
        // other value it stays -1.
        this.port = i == -1 ? str.equals("http") ? 80 : str.equals("https") ? 443 : -1 : i;
        this.url = builder.toString();
    }

    /**
     * Returns the value 0 to 15 of a hex digit in either letter case, or -1 for any other char.
     */
    public static int hexDigit(char c) {
        if (c >= '0' && c <= '9') {
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return (c - 'a') + 10;
        }
        if (c < 'A' || c > 'F') {
            return -1;
        }
        return (c - 'A') + 10;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof HttpUrl2) && ((HttpUrl2) obj).url.equals(this.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return this.url;
    }
}
