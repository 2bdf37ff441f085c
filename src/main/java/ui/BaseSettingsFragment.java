/*
 * Creates two AppPreferences stores in A once super.A has run: settings from the Context alone,
 * and preferenceStore with the extra argument 4.
 */
package ui;

import android.content.Context;

import app.settings.AppPreferences;

public abstract class BaseSettingsFragment extends l4.r_2 {

    public AppPreferences settings;
    public AppPreferences preferenceStore;

    @Override
    public void A(Context context) {
        super.A(context);
        settings = new AppPreferences(context);
        preferenceStore = new AppPreferences(context, 4);
    }
}
