/*
 * Checks a username and API key against the server and saves them on success. A login click
 * validates the inputs, stores cleaned copies in the pending fields and turns on the loading
 * state. It then asks the download manager to get ready, with this activity as the callback.
 * onDone sends a POST request built from the pending values, and onResponse treats status 200 or
 * 422 as success. Any other status saves the username without the key, sets result 0 and shows an
 * error dialog. setLoading(false) clears the pending values, so a late onDone after a reset only
 * stops loading.
 */
package se.fenvefen.tws;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.p1_2;

import com.bumptech.glide.f_2;

import actions.ActionContext;

import app.callbacks.DialogClickListener;

import messages.MessageUtil;

import app.request.ApiRequest;
import api.ApiResponse;
import api.ApiTask;
import app.request.RequestHandler;

import navigation.Navigator;

import app.zaldetro.model.Comment;
import app.zaldetro.model.Post;

import base.BaseActivity;
import app.settings.AppPreferences;

import org.json.JSONObject;

import app.download.DownloadManager;
import app.download.Callback;

import se.fenvefen.tws.store.R;

import theme.ThemeHelper;

import ui.Toaster;

import dialogs.AlertDialogBuilder;
public class LoginActivity extends BaseActivity implements Callback, RequestHandler {
    public static final int defaultCode = 0;
    public EditText apiKeyInput;
    public Button loginButton;
    public ProgressBar progressBar;
    public AppPreferences prefs;
    /**
     * These hold the cleaned credentials only between the click and the request. They are null at
     * rest.
     */
    public String pendingUsername;
    public String pendingApiKey;
    public EditText usernameInput;

    public final void finishLogin() {
        // Saves the text fields as they currently read, not the cleaned pending copies, then
        // reports result 1 to the caller.
        this.prefs.saveCredentials(this.usernameInput.getText().toString(), this.apiKeyInput.getText().toString());
        this.pendingUsername = null;
        this.pendingApiKey = null;
        setResult(1);
        Toaster.get(this).show(getString(R.string.login_success_toast, this.usernameInput.getText().toString()), true);
        finish();
    }

    public final void setLoading(boolean loading) {
        this.usernameInput.setEnabled(!loading);
        this.apiKeyInput.setEnabled(!loading);
        this.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        this.loginButton.setEnabled(!loading);
        // A half-transparent button signals that it is disabled while a request runs.
        this.loginButton.setAlpha(loading ? 0.5f : 1.0f);
        if (!loading) {
            this.pendingUsername = null;
            this.pendingApiKey = null;
        }
    }

    @Override
    public final void onDone() {
        // Both pending values must be non-empty to send the request. When either is null or empty,
        // loading simply stops.
        String username = this.pendingUsername;
        if (username != null && !username.isEmpty()) {
            String apiKey = this.pendingApiKey;
            if (apiKey != null && !apiKey.isEmpty()) {
                // A neutral vote request is used to check the credentials
                String url = MessageUtil.concat("/posts/321786/votes.json?score=0&login=", Uri.encode(this.pendingUsername), "&api_key=", this.pendingApiKey);
                ApiRequest request = new ApiRequest(url, "POST");
                new ApiTask(this, request, this.prefs, null, null, null).execute();
                return;
            }
        }
        setLoading(false);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        this.prefs = new AppPreferences((Context) this);
        this.usernameInput = (EditText) findViewById(R.id.eTUsername);
        this.apiKeyInput = (EditText) findViewById(R.id.eTKey);
        this.loginButton = (Button) findViewById(R.id.btnLogin);
        this.progressBar = (ProgressBar) findViewById(R.id.progressBar);
        ((TextView) findViewById(R.id.txtLoginSubtitle)).setText(getString(R.string.login_subtitle));
        String username = this.prefs.getUsername();
        // The stored key is filled in only when a username is also stored.
        String apiKey = this.prefs.getPrefs().getString("key", null);
        if (username != null) {
            this.usernameInput.setText(username);
            if (apiKey != null) {
                this.apiKeyInput.setText(apiKey);
            }
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btnCancel) {
            getBackDispatcher().onBackPressed();
        } else if (id == R.id.btnLogin) {
            this.pendingUsername = null;
            this.pendingApiKey = null;
            // Line breaks and tabs are removed from both inputs, but only the key is trimmed. For
            // example, " bob\n" keeps its leading space as " bob".
            String username = this.usernameInput.getText().toString().replace("\r\n", "\n").replace("\n", "").replace("\t", "");
            String apiKey = this.apiKeyInput.getText().toString().trim().replace("\r\n", "\n").replace("\n", "").replace("\t", "");
            String problem = username.isEmpty() ? getString(R.string.login_username_empty) : apiKey.isEmpty() ? getString(R.string.login_api_key_empty) : null;
            if (problem != null) {
                Navigator.showMessageDialog(this, getString(R.string.error), problem);
                return;
            }
            this.pendingUsername = username;
            this.pendingApiKey = apiKey;
            setLoading(true);
            DownloadManager.getInstance().ensureReady(this);
        }
    }

    @Override
    public final void onResponse(ApiRequest task, ApiResponse jsonResult, String error, p1_2 extra, Post post, Comment comment) {
        if (!isFinishing() && !isDestroyed()) {
            int code = jsonResult.code;
            JSONObject body = jsonResult.json;
            // Status 422 also counts as a successful login.
            if (code == 200 || code == 422) {
                finishLogin();
                return;
            }
            // On failure the username is kept and the stored key is replaced with null.
            this.prefs.saveCredentials(this.usernameInput.getText().toString(), null);
            setResult(0);
            if (error == null) {
                // When no error text was given, status 401 or 403 gets a fixed message. Any other
                // status shows the code, plus the response body when there is one, for example
                // "500: {...}".
                if (code == 403 || code == 401) {
                    error = "Wrong username or API key";
                } else {
                    error = body == null ? String.valueOf(code) : code + ": " + body;
                }
            }
            f_2.v(new Throwable("Login failed: " + error + ", " + code));
            String title = getString(R.string.login_error_title);
            String message = getString(R.string.login_error_message, code + ": " + error);
            ActionContext actionContext = new ActionContext(this, 13);
            AlertDialogBuilder builder = new AlertDialogBuilder(this, 0).setTitle(title);
            builder.params.message = message;
            builder.setPositiveButton(getString(R.string.ok), null);
            // The neutral button lets the user continue with the entered credentials despite the
            // failed check.
            builder.setNeutralButton(getString(R.string.login_error_dialog_login_anyway), new DialogClickListener(actionContext, 9));
            builder.show();
            Toaster.get(this).show(getString(R.string.login_error_message, code + ": " + error), true);
            setLoading(false);
        }
    }
}
