// Stand-in for an AppLovin SDK internal.
package com.applovin.impl.sdk;

public class b_2 {
    public static void a(b_2 target) {
    }
}
