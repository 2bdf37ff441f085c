// Stand-in for the subsampling image view's ImageSource: where the image is read from.
package com.davemorrissey.labs.subscaleview;

import android.net.Uri;

public final class ImageSource {
    public final Uri uri;

    private ImageSource(Uri uri) {
        this.uri = uri;
    }

    public static ImageSource uri(Uri uri) {
        if (uri == null) {
            throw new NullPointerException("Uri must not be null");
        }
        return new ImageSource(uri);
    }
}
