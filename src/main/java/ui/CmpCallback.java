package ui;

import com.applovin.sdk.AppLovinSdk;

import helpers.ConsentState;

/**
 * Completion callback of the ad consent form. Kind 12 is the form opened from the settings; its
 * completion records that the form was answered.
 */
public final class CmpCallback implements AppLovinSdk.CmpService.OnCompletedListener {
    public final int kind;

    public CmpCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onCompleted(Object error) {
        if (error == null)
            ConsentState.consented.set(true);
    }
}
