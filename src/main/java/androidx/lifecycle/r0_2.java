/*
 * Static one-call wrappers that forward their arguments to a single SurfaceControl, View, Intent,
 * AudioAttributes.Builder, CoordinatorLayout or SSLSockets method.
 */
package androidx.lifecycle;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.media.AudioAttributes;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;
import android.view.SurfaceControl;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import javax.net.ssl.SSLSocket;

import se.fenvefen.tws.store.R;

public abstract class r0_2 {
    public static SurfaceControl.Transaction g() {
        // Each call returns a new, separate transaction.
        return new SurfaceControl.Transaction();
    }

    public static void k(int i, View view) {
        view.setTransitionVisibility(i);
    }

    public static void m(Intent intent, String str) {
        intent.setIdentifier(str);
    }

    public static void o(AudioAttributes.Builder builder) {
        // Always passes capture policy value 1, since no policy parameter is taken.
        builder.setAllowedCapturePolicy(1);
    }

    public static void u(CoordinatorLayout coordinatorLayout, Context context, int[] attrs, AttributeSet attributeSet, TypedArray typedArray) {
        // Uses coordinatorLayoutStyle as the default style attribute and 0 as the default style
        // resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, attrs, attributeSet, typedArray, R.attr.coordinatorLayoutStyle, 0);
    }

    public static void x(SSLSocket socket) {
        // Always turns session tickets on for the given socket.
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
