// Stand-in for AndroidX AppCompatActivity: a fragment-hosting activity whose toolbar serves as its action bar.
package base;

import android.app.ActionBar;
import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;
import android.widget.Toolbar;

import actionbar.ActionBarHelper;
import host.HostActivity;
import localization.LocaleManager;
import theme.NightMode;

public class BaseActivity extends HostActivity {
    private ActionBarHelper actionBarHelper;

    /** Applies the app-wide night mode and locales, as AppCompat's delegate does. */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        Configuration override = new Configuration();
        boolean changed = false;
        int mode = NightMode.mode;
        // Only forced night or day modes apply here; AppCompat also resolves its automatic night
        // modes, such as following battery saver.
        if (mode == NightMode.MODE_NIGHT_YES || mode == NightMode.MODE_NIGHT_NO) {
            int night = mode == NightMode.MODE_NIGHT_YES ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
            override.uiMode = (newBase.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK) | night;
            changed = true;
        }
        LocaleList locales = LocaleManager.locales;
        if (locales != null && !locales.isEmpty()) {
            override.setLocales(locales);
            changed = true;
        }
        if (changed) {
            applyOverrideConfiguration(override);
        }
    }

    /** Up navigation: to the declared parent activity, else back out of this one. */
    public static final class UpNavigator {
        public final android.app.Activity activity;

        UpNavigator(android.app.Activity activity) {
            this.activity = activity;
        }

        public void navigateUp() {
            android.content.Intent up = activity.getParentActivityIntent();
            if (up != null) {
                activity.navigateUpTo(up);
            } else {
                // Without a parent this stub finishes; AppCompat's up navigation just reports it
                // did not navigate.
                activity.finish();
            }
        }
    }

    public UpNavigator getNavigator() {
        return new UpNavigator(this);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
        actionBarHelper = null;
    }

    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public ActionBarHelper getSupportActionBar() {
        ActionBar bar = getActionBar();
        if (actionBarHelper == null || actionBarHelper.bar != bar) {
            actionBarHelper = new ActionBarHelper(bar);
        }
        return actionBarHelper;
    }

    public ActionBarHelper getActionBarHelper() {
        return getSupportActionBar();
    }

    public ActionBarHelper getAppBar() {
        return getSupportActionBar();
    }
}
