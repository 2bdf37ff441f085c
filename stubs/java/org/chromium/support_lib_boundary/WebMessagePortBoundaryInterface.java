// Stand-in for the Chromium WebView support-library boundary: a web message port.
package org.chromium.support_lib_boundary;

public interface WebMessagePortBoundaryInterface {
}
