// Stand-in for small API-24 helpers (short names): HTML parsing, default network callback, locale lookup.
package com.google.android.material.timepicker;

import android.net.ConnectivityManager;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public final class a_2 {
    private a_2() {
    }

    public static Spanned e(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static Spanned y(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static void o(ConnectivityManager manager, ConnectivityManager.NetworkCallback callback) {
        manager.registerDefaultNetworkCallback(callback);
    }

    public static LocaleList h() {
        return LocaleList.getDefault();
    }

    public static Locale i() {
        return Locale.getDefault(Locale.Category.DISPLAY);
    }
}
