// Stand-in for the Chromium WebView support-library boundary: the profile store.
package org.chromium.support_lib_boundary;

public interface ProfileStoreBoundaryInterface {
}
