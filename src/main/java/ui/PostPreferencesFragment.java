/*
 * Builds the post-viewing settings screen from R.xml.preferences_post and connects it to the
 * shared AppPreferences in settings. Z looks up every key with Y and skips any lookup that returns
 * null. Each preference it finds gets a GenericPreferenceListener whose kind number sets it apart,
 * and each switch is also passed to PreferenceBinder.bindSwitch with its key and a default. The
 * three list preferences instead turn stored values into numbers passed through
 * ListValueLabels.toIndex. a0 runs first, before any Y lookup.
 */
package ui;

import androidx.preference.ListPreference;
import androidx.preference.SwitchPreferenceCompat;

import binding.PreferenceBinder;
import options.ListOptions;
import se.fenvefen.tws.store.R;
import util.ListValueLabels;

public class PostPreferencesFragment extends BaseSettingsFragment {
    @Override
    public final void Z(String rootKey) {
        // These hold the stored quality and format after they are mapped onto 1 to 3 and 1 to 2
        // respectively.
        int formatValue;
        int qualityValue;
        a0(R.xml.preferences_post, rootKey);
        // Each lookup is cast to the type its key is expected to have in the XML; a key declared
        // there as a different preference type would throw ClassCastException here.
        SwitchPreferenceCompat expandTags = (SwitchPreferenceCompat) Y("post_expand_tags");
        SwitchPreferenceCompat expandDescription = (SwitchPreferenceCompat) Y("post_expand_description");
        SwitchPreferenceCompat loadHq = (SwitchPreferenceCompat) Y("post_load_hq");
        SwitchPreferenceCompat topPreview = (SwitchPreferenceCompat) Y("post_top_preview");
        SwitchPreferenceCompat upvoteOnFav = (SwitchPreferenceCompat) Y("post_action_upvote_on_fav");
        SwitchPreferenceCompat upvoteOnDownload = (SwitchPreferenceCompat) Y("post_action_upvote_on_download");
        SwitchPreferenceCompat favOnDownload = (SwitchPreferenceCompat) Y("post_action_fav_on_download");
        SwitchPreferenceCompat longClickToUnfav = (SwitchPreferenceCompat) Y("post_long_click_to_unfav");
        SwitchPreferenceCompat muteVideos = (SwitchPreferenceCompat) Y("post_mute_videos");
        SwitchPreferenceCompat autoplayVideos = (SwitchPreferenceCompat) Y("post_autoplay_videos");
        SwitchPreferenceCompat landscapeVideos = (SwitchPreferenceCompat) Y("post_landscape_videos");
        SwitchPreferenceCompat fullscreenVideos = (SwitchPreferenceCompat) Y("post_fullscreen_videos");
        SwitchPreferenceCompat edgeNavigation = (SwitchPreferenceCompat) Y("post_edge_navigation");
        SwitchPreferenceCompat hideScore = (SwitchPreferenceCompat) Y("post_hide_score");
        SwitchPreferenceCompat hideStatusBar = (SwitchPreferenceCompat) Y("post_hide_status_bar");
        SwitchPreferenceCompat hideNavBar = (SwitchPreferenceCompat) Y("post_hide_nav_bar");
        SwitchPreferenceCompat controlsFullscreen = (SwitchPreferenceCompat) Y("post_controls_fullscreen");
        SwitchPreferenceCompat hideComments = (SwitchPreferenceCompat) Y("post_hide_comments");
        SwitchPreferenceCompat backButton = (SwitchPreferenceCompat) Y("post_back_button");
        SwitchPreferenceCompat pullToClose = (SwitchPreferenceCompat) Y("post_pull_to_close");
        SwitchPreferenceCompat keepScreenAwake = (SwitchPreferenceCompat) Y("post_keep_screen_awake");
        ListPreference backButtonLocation = (ListPreference) Y("post_back_button_location");
        ListPreference defaultVideoQuality = (ListPreference) Y("post_default_video_quality");
        ListPreference defaultVideoFormat = (ListPreference) Y("post_default_video_format");
        SwitchPreferenceCompat dataSaver = (SwitchPreferenceCompat) Y("post_data_saver");
        SwitchPreferenceCompat disableShare = (SwitchPreferenceCompat) Y("post_disable_share");
        // Every switch block follows this pattern, and the null check lets a key absent from the
        // XML be skipped. The default given to bindSwitch is the value used when the key has never
        // been stored. backButton, pullToClose, expandTags, expandDescription, loadHq,
        // controlsFullscreen, fullscreenVideos, edgeNavigation and topPreview default to true; all
        // other switches default to false.
        if (backButton != null) {
            // The 26 kind numbers given out in this method, 0 to 25, are all distinct but are not
            // in block order. For example, landscapeVideos gets 11 while the blocks on either side
            // of it get 17 and 18. A new preference therefore needs an unused number.
            backButton.e = new GenericPreferenceListener(this, 0);
            PreferenceBinder.bindSwitch(this.settings, "post_back_button", true, backButton);
        }
        if (pullToClose != null) {
            pullToClose.e = new GenericPreferenceListener(this, 2);
            PreferenceBinder.bindSwitch(this.settings, "post_pull_to_close", true, pullToClose);
        }
        if (keepScreenAwake != null) {
            keepScreenAwake.e = new GenericPreferenceListener(this, 9);
            PreferenceBinder.bindSwitch(this.settings, "post_keep_screen_awake", false, keepScreenAwake);
        }
        if (expandTags != null) {
            expandTags.e = new GenericPreferenceListener(this, 10);
            PreferenceBinder.bindSwitch(this.settings, "post_expand_tags", true, expandTags);
        }
        if (expandDescription != null) {
            expandDescription.e = new GenericPreferenceListener(this, 12);
            PreferenceBinder.bindSwitch(this.settings, "post_expand_description", true, expandDescription);
        }
        if (loadHq != null) {
            loadHq.e = new GenericPreferenceListener(this, 13);
            PreferenceBinder.bindSwitch(this.settings, "post_load_hq", true, loadHq);
        }
        if (controlsFullscreen != null) {
            controlsFullscreen.e = new GenericPreferenceListener(this, 14);
            PreferenceBinder.bindSwitch(this.settings, "post_controls_fullscreen", true, controlsFullscreen);
        }
        if (hideComments != null) {
            hideComments.e = new GenericPreferenceListener(this, 15);
            PreferenceBinder.bindSwitch(this.settings, "post_hide_comments", false, hideComments);
        }
        if (muteVideos != null) {
            muteVideos.e = new GenericPreferenceListener(this, 16);
            PreferenceBinder.bindSwitch(this.settings, "post_mute_videos", false, muteVideos);
        }
        if (autoplayVideos != null) {
            autoplayVideos.e = new GenericPreferenceListener(this, 17);
            PreferenceBinder.bindSwitch(this.settings, "post_autoplay_videos", false, autoplayVideos);
        }
        if (landscapeVideos != null) {
            landscapeVideos.e = new GenericPreferenceListener(this, 11);
            PreferenceBinder.bindSwitch(this.settings, "post_landscape_videos", false, landscapeVideos);
        }
        if (fullscreenVideos != null) {
            fullscreenVideos.e = new GenericPreferenceListener(this, 18);
            PreferenceBinder.bindSwitch(this.settings, "post_fullscreen_videos", true, fullscreenVideos);
        }
        if (edgeNavigation != null) {
            edgeNavigation.e = new GenericPreferenceListener(this, 19);
            PreferenceBinder.bindSwitch(this.settings, "post_edge_navigation", true, edgeNavigation);
        }
        if (hideScore != null) {
            hideScore.e = new GenericPreferenceListener(this, 20);
            PreferenceBinder.bindSwitch(this.settings, "post_hide_score", false, hideScore);
        }
        if (hideStatusBar != null) {
            hideStatusBar.e = new GenericPreferenceListener(this, 21);
            PreferenceBinder.bindSwitch(this.settings, "post_hide_status_bar", false, hideStatusBar);
        }
        if (hideNavBar != null) {
            hideNavBar.e = new GenericPreferenceListener(this, 22);
            PreferenceBinder.bindSwitch(this.settings, "post_hide_nav_bar", false, hideNavBar);
        }
        if (topPreview != null) {
            topPreview.e = new GenericPreferenceListener(this, 23);
            PreferenceBinder.bindSwitch(this.settings, "post_top_preview", true, topPreview);
        }
        if (upvoteOnFav != null) {
            upvoteOnFav.e = new GenericPreferenceListener(this, 24);
            PreferenceBinder.bindSwitch(this.settings, "post_action_upvote_on_fav", false, upvoteOnFav);
        }
        if (upvoteOnDownload != null) {
            upvoteOnDownload.e = new GenericPreferenceListener(this, 25);
            PreferenceBinder.bindSwitch(this.settings, "post_action_upvote_on_download", false, upvoteOnDownload);
        }
        if (favOnDownload != null) {
            favOnDownload.e = new GenericPreferenceListener(this, 1);
            PreferenceBinder.bindSwitch(this.settings, "post_action_fav_on_download", false, favOnDownload);
        }
        if (longClickToUnfav != null) {
            longClickToUnfav.e = new GenericPreferenceListener(this, 3);
            PreferenceBinder.bindSwitch(this.settings, "post_long_click_to_unfav", false, longClickToUnfav);
        }
        if (dataSaver != null) {
            dataSaver.e = new GenericPreferenceListener(this, 4);
            PreferenceBinder.bindSwitch(this.settings, "post_data_saver", false, dataSaver);
        }
        // The back button location list gets its entries from ListOptions through w. Its stored
        // selection is then converted by ListValueLabels.toIndex and passed to B. It is never
        // passed to PreferenceBinder.
        if (backButtonLocation != null) {
            backButtonLocation.w(ListOptions.getBackButtonLocationEntries());
            backButtonLocation.e = new GenericPreferenceListener(this, 5);
            // The stored location is read through the settings accessor, while the two video lists
            // below read raw strings from getPrefs.
            backButtonLocation.B(ListValueLabels.toIndex(this.settings.getBackButtonLocation()));
        }
        if (defaultVideoQuality != null) {
            defaultVideoQuality.e = new GenericPreferenceListener(this, 6);
            // The value is stored as a string with default "1". Integer.parseInt throws
            // NumberFormatException on non-numeric text, which would leave Z before the format and
            // disableShare blocks run.
            int parseInt = Integer.parseInt(this.settings.getPrefs().getString("post_default_video_quality", "1"));
            // Stored quality 0, 1 and 2 maps to 1, 2 and 3
            if (parseInt != 0) {
                // Any stored number other than 0 and 2 lands on 2, including the default 1; for
                // example, a stored "5" also gives 2.
                qualityValue = 2;
                if (parseInt == 2) {
                    qualityValue = 3;
                }
            } else {
                qualityValue = 1;
            }
            // Only the mapped value reaches toIndex, so it always receives 1, 2 or 3, whatever
            // number is stored.
            defaultVideoQuality.B(ListValueLabels.toIndex(qualityValue));
        }
        if (defaultVideoFormat != null) {
            defaultVideoFormat.e = new GenericPreferenceListener(this, 7);
            // Format is stored the same way, as a string with default "1", and fails the same way
            // on non-numeric text.
            String string = this.settings.getPrefs().getString("post_default_video_format", "1");
            // Only a stored 0 maps to 1; every other number, including the default "1", maps to 2.
            if (Integer.parseInt(string) != 0) {
                formatValue = 2;
            } else {
                formatValue = 1;
            }
            defaultVideoFormat.B(ListValueLabels.toIndex(formatValue));
        }
        if (disableShare != null) {
            disableShare.e = new GenericPreferenceListener(this, 8);
            PreferenceBinder.bindSwitch(this.settings, "post_disable_share", false, disableShare);
        }
    }
}
