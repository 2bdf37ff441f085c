package app.haptics;

import android.os.VibrationEffect;

public final class VibrationEffects {
    private VibrationEffects() {
    }

    /**
     * The short tick given when a grid post is selected or deselected.
     */
    public static VibrationEffect createEffect() {
        return VibrationEffect.createOneShot(5, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
