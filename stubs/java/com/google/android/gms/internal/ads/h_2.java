// Stand-in for outlined helpers compiled into the ads SDK: string building and interpolation.
package com.google.android.gms.internal.ads;

public final class h_2 {
    private h_2() {
    }

    public static String h(int value, String suffix, StringBuilder builder) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static float b(float to, float from, float fraction, float base) {
        return (to - from) * fraction + base;
    }
}
