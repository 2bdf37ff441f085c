// Stand-in for Glide's AppGlideModule (options and registry hooks), merged with the small static helpers the code calls under this name.
package com.bumptech.glide;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import dom.XmlElement;
import selector.NodeFilter;
import selector.NodeList;

public class d_2 {
    /** Applies options to the builder before the loader is made. */
    public void c(Context context, g_2 builder) {
    }

    /** Registers components once the loader exists. */
    public void y(Context context, c_2 glide, l_2 registry) {
    }

    /** Collects root and every descendant element the filter matches, in document order. */
    public static NodeList h(NodeFilter filter, XmlElement root) {
        NodeList out = new NodeList();
        collect(filter, root, root, out);
        return out;
    }

    private static void collect(NodeFilter filter, XmlElement root, XmlElement e, NodeList out) {
        if (filter.matches(root, e)) {
            out.add(e);
        }
        for (XmlElement child : e.children()) {
            collect(filter, root, child, out);
        }
    }

    /** Whether the authenticator combination is supported on this API level. */
    public static boolean s(int authenticators) {
        switch (authenticators) {
            case 0:
            case 15:
            case 255:
            case 33023:
                return true;
            case 32768:
                return Build.VERSION.SDK_INT >= 30;
            case 32783:
                return Build.VERSION.SDK_INT < 28 || Build.VERSION.SDK_INT > 29;
            default:
                return false;
        }
    }

    /** Bytes a bitmap takes. */
    public static int m(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /** Reads one string column of a content Uri, or null. */
    public static String w(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            return null;
        } finally {
            g(cursor);
        }
    }

    /** Closes quietly. */
    public static void g(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }
}
