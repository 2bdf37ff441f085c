package app.post;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

/**
 * Resizes the banner view to the loaded ad's height and ignores every other ad event.
 */
public final class AdViewLayoutListener implements MaxAdViewAdListener
{
    /**
     * {@link VisibilityFlag} instance
     */
    public final VisibilityFlag owner;
    /**
     * Constructor.
     *
     * @param  owner Owner of this property
     */
    public AdViewLayoutListener(VisibilityFlag owner, MaxAdView adView0)
    {
        this.owner = owner;
        this.adView0 = adView0;
    }

    /**
     * Method called when an ad is loaded.
     *
     * @param ad The Ad that has been loaded.
     */
    @Override
    public final void onAdLoaded(final MaxAd ad)
    {
        // Width fills the parent. The ad height is in dp and is converted with the owner's
        // context, so 50 dp at density 2 gives 100 px.
        final ViewGroup.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        AppLovinSdkUtils.dpToPx(this.owner.context, ad.getSize().getHeight())
                );

        // Applied on every load, so a later ad of another size resizes the view again.
        this.adView0.setLayoutParams(layoutParams);
    }

    /**
     * Method called when an ad fails to load.
     *
     * @param adUnitId The Ad Unit id.
     * @param error    An error object which contains more information about this error.
     */
    @Override
    public final void onAdLoadFailed(String adUnitId, MaxError error)
    {
    }

    /**
     * Method called when an ad fails to display.
     *
     * @param maxAd    The ad that failed to display.
     * @param maxError An error object that contains error information.
     */
    @Override
    public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError)
    {
    }

    /**
     * Method called when an ad is clicked.
     *
     * @param ad The ad that was clicked.
     */
    @Override
    public final void onAdClicked(MaxAd ad)
    {
    }

    /**
     * Method called when an ad is displayed.
     *
     * @param maxAd The ad that was displayed.
     */
    @Override
    public final void onAdDisplayed(MaxAd maxAd)
    {
    }

    /**
     * Method called when an ad is hidden.
     *
     * @param maxAd The Ad that was hidden from view.
     */
    @Override
    public final void onAdHidden(MaxAd maxAd)
    {
    }

    /**
     * Method called when an expanding ad collapses.
     *
     * @param maxAd The ad that collapsed.
     */
    @Override
    public final void onAdCollapsed(MaxAd maxAd)
    {
    }

    /**
     * Method called when an expandable ad expands.
     *
     * @param maxAd The ad that expanded.
     */
    @Override
    public final void onAdExpanded(MaxAd maxAd) { }

    /**
     * Set once in the constructor; every load resizes this same view.
     */
    public final MaxAdView adView0;
}
