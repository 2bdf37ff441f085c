/*
 * Shows the consent screen on first launch and routes to the rest of the app once consent is
 * stored. When the "accepted" flag already exists, onCreate skips the UI and goes straight to
 * applyConsent. Otherwise the start button records acceptance and some default preferences before
 * calling the same method. applyConsent copies the crash-report choice into the crash collection
 * settings, clears the task stack and opens the next screen.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;

import com.google.android.gms.tasks.TaskCompletionSource;

import d6.CrashReporter;

import app.callbacks.SpinnerSelectionListener;
import app.callbacks.SwitchStateListener;

import fc.CrashlyticsClient;

import base.BaseActivity;
import firebase.installations.CollectionArbiter;
import firebase.installations.CrashCore;

import app.settings.AppPreferences;

import se.fenvefen.tws.store.R;

import app.post.AppLifecycleObserver;

import theme.ThemeHelper;

public class LauncherActivity extends BaseActivity {
    public AppPreferences consentPrefs;
    public CrashReporter crashReporter;
    public AppPreferences generalPrefs;
    public Button startButton;

    /**
     * Can run from onCreate before any view is bound, so it uses only preferences and navigation.
     */
    public final void applyConsent() {
        AppPreferences appPreferences = this.consentPrefs;
        CrashlyticsClient crashlytics = CrashlyticsClient.getInstance();
        // Crash reports are treated as allowed unless the "privacy_crash_reports" preference is
        // explicitly false.
        boolean collectionEnabled = appPreferences.getPrefs().getBoolean("privacy_crash_reports", true);
        CrashCore core = crashlytics.core;
        Boolean enabled = collectionEnabled;
        CollectionArbiter arbiter = core.collectionArbiter;
        // Mirrors the crash-report consent into the crash collection setting
        synchronized (arbiter) {
            arbiter.overrideEnabled = enabled;
            SharedPreferences.Editor editor = ((SharedPreferences) arbiter.prefs).edit();
            editor.putBoolean("firebase_crashlytics_collection_enabled", collectionEnabled);
            editor.apply();
            synchronized (arbiter.lock) {
                // When collection is enabled, the pending task is resolved once and marked
                // resolved. When it is disabled after being resolved, a fresh unresolved task
                // replaces it, so later waiters block again until collection is re-enabled.
                if (arbiter.isCollectionEnabled()) {
                    if (!arbiter.taskResolved) {
                        ((TaskCompletionSource) arbiter.enabledTask).trySetResult(null);
                        arbiter.taskResolved = true;
                    }
                } else if (arbiter.taskResolved) {
                    arbiter.enabledTask = new TaskCompletionSource<>();
                    arbiter.taskResolved = false;
                }
            }
        }
        // Closes every activity in this task first, so back from the next screen does not return
        // to the consent screen.
        finishAffinity();
        // When "consent_pin_auto_lock_instantly" is true, the PIN screen is skipped. The start
        // screen is then the saved searches when "general_start_in_saved" is true, and the main
        // screen otherwise. When it is false or unset, the PIN screen opens.
        if (this.generalPrefs.getPrefs().getBoolean("consent_pin_auto_lock_instantly", false)) {
            startActivity(this.generalPrefs.getPrefs().getBoolean("general_start_in_saved", false)
                    ? new Intent(this, SavedSearchesActivity.class) : new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, PinCodeActivity.class));
        }
        // Zero animations make the hand-off appear immediate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        this.crashReporter = new CrashReporter(6);
        this.consentPrefs = new AppPreferences(this, 4);
        this.generalPrefs = new AppPreferences((Context) this);
        AppLifecycleObserver.init(this);
        if (this.consentPrefs.getPrefs().getBoolean("accepted", false)) {
            applyConsent();
            return;
        }
        CompoundButton checkBox = (CheckBox) findViewById(R.id.cBAccept);
        Button button = (Button) findViewById(R.id.btnStart);
        this.startButton = button;
        // The start button begins disabled, and this class never enables it itself. Enabling it is
        // left to the checkbox listener attached below.
        button.setEnabled(false);
        Spinner spinner = (Spinner) findViewById(R.id.sLanguage);
        ArrayAdapter<CharSequence> createFromResource = ArrayAdapter.createFromResource(this, R.array.languages, android.R.layout.simple_spinner_item);
        createFromResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(createFromResource);
        spinner.setOnItemSelectedListener(new SpinnerSelectionListener(this, 0));
        checkBox.setOnCheckedChangeListener(new SwitchStateListener(this, 0));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.txtToS) {
            // Both text links open the same text screen, and the "e" extra of 1 or 2 selects which
            // text it shows.
            startActivity(new Intent(this, ScrollViewTextActivity.class).putExtra("e", 1));
        } else if (id == R.id.txtPP) {
            startActivity(new Intent(this, ScrollViewTextActivity.class).putExtra("e", 2));
        } else if (id == R.id.btnStart) {
            AppPreferences appPreferences = this.consentPrefs;
            // Acceptance and its timestamp are saved before applyConsent, so the next launch takes
            // the early path in onCreate.
            appPreferences.getPrefsEditor().putBoolean("accepted", true).apply();
            appPreferences.getPrefsEditor().putLong("accepted_when", System.currentTimeMillis()).apply();
            this.consentPrefs.getPrefsEditor().putBoolean("consent_above_18", false).apply();
            // Sets the first-run ad defaults: both banner flags true and the interstitial flag
            // false.
            this.generalPrefs.getPrefsEditor().putBoolean("ads_banner_grid3", true).putBoolean("ads_banner_post3", true).putBoolean("ads_interstitial3", false).apply();
            applyConsent();
        }
    }
}
