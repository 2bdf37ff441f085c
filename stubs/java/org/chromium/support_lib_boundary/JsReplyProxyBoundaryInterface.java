// Stand-in for the Chromium WebView support-library boundary: a JavaScript reply proxy.
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
}
