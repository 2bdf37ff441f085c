// Stand-in for the datatransport CCT backend response: status, redirect target and wait hint.
package cct;

import java.net.URL;

public final class BackendResponse {
    public final int code;

    public BackendResponse(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
    }
}
