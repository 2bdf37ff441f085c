/*
 * Builds the main settings screen and backs up and restores two preference stores.
 * onCreatePreferences gives each preference a SettingsPreferenceListener tagged with an action
 * number. To export, buildExportJson flattens both stores into "type:key:value" strings and
 * createExportDocument keeps the result in pendingExport and opens a create-document picker
 * (request 34). onActivityResult then calls writeExportFile, which may encrypt the text before
 * writing it. To import, a picker result (request 35) is routed by file suffix to importFromFile,
 * which may decrypt and then passes the text to importJson.
 */
package ui;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import host.HostActivity;
import binding.PreferenceBinder;
import auth.Credential;
import navigation.Navigator;
import app.settings.AppPreferences;
import se.fenvefen.tws.store.R;

public class SettingsFragment extends BaseSettingsFragment {

    public AppPreferences settingsPrefs;
    public AppPreferences userInfoPrefs;
    /**
     * Set in onAttach from the attaching context; the listener later casts it further to
     * SettingsActivity to switch pages.
     */
    public PreferenceHost host;
    /**
     * Both export loops skip these keys, so they never reach a backup file and an import never
     * overwrites them.
     */
    public static final String[] excludedKeys = new String[] {"cookies", "coins_purchases", "coins_consume_pending", "coins_consume_complete"};

    public SettingsFragment() {
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A context that does not implement PreferenceHost fails here at attach time rather
            // than later at the first menu click.
            host = (PreferenceHost) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentMenuClickedListener");
        }
    }


    @Override
    public final void onCreatePreferences(String rootKey) {
        setPreferencesFromResource(R.xml.preferences_main, rootKey);

        //main settings menu
        Preference generalMenu = findPreference("menu_general");
        // Actions 0 to 5 are also the page index the listener passes to showPreferencePage. Each
        // null check keeps a key missing from the XML from crashing the screen.
        if(generalMenu!=null)
            generalMenu.f = new SettingsPreferenceListener(this, 0);
        Preference followTagsMenu = findPreference("menu_follow_tags");
        if(followTagsMenu!=null)
            followTagsMenu.f = new SettingsPreferenceListener(this, 1);
        Preference searchAndTagsMenu = findPreference("menu_search_and_tags");
        if(searchAndTagsMenu!=null)
            searchAndTagsMenu.f = new SettingsPreferenceListener(this, 2);
        Preference gridViewMenu = findPreference("menu_grid_view");
        if(gridViewMenu!=null)
            gridViewMenu.f = new SettingsPreferenceListener(this, 3);
        Preference postViewMenu = findPreference("menu_post_view");
        if(postViewMenu!=null)
            postViewMenu.f = new SettingsPreferenceListener(this, 4);
        Preference storageMenu = findPreference("menu_storage_and_downloads");
        if(storageMenu!=null)
            storageMenu.f = new SettingsPreferenceListener(this, 5);

        //app settings
        this.settingsPrefs = new AppPreferences(this.requireContext());
        this.userInfoPrefs = new AppPreferences(this.requireContext(), 4);
        // Cleared on every rebuild so a JSON object left from an earlier export attempt cannot be
        // written by a later picker result.
        this.pendingExport = null;
        Preference exportPref = findPreference("export_export");
        Preference importPref = findPreference("export_import");
        Preference cloudflareChallengePref = findPreference("cloudflare");
        SwitchPreferenceCompat adsGridPref = findPreference("ads_banner_grid3");
        SwitchPreferenceCompat adsPostPref = findPreference("ads_banner_post3");
        SwitchPreferenceCompat adsInterstitialPref = findPreference("ads_interstitial3");
        Preference adsForm = findPreference("ads_form");
        SwitchPreferenceCompat privacyCrashReports = findPreference("privacy_crash_reports");
        SwitchPreferenceCompat privacyAnalytics = findPreference("privacy_analytics");
        SwitchPreferenceCompat proxyPref = findPreference("proxy");

        // Click actions 6, 7 and 8 send the listener to the export dialog, the import picker and
        // the WebView activity.
        if(exportPref!=null) exportPref.f = new SettingsPreferenceListener(this, 6);
        if(importPref!=null) importPref.f = new SettingsPreferenceListener(this, 7);
        if(cloudflareChallengePref!=null) cloudflareChallengePref.f = new  SettingsPreferenceListener(this, 8);

        // Ad switches get change actions 9 to 11, which write through settingsPrefs. The binder
        // gets default true for both banners and false for the interstitial.
        if(adsGridPref!=null) {
            adsGridPref.e = new SettingsPreferenceListener(this, 9);
            PreferenceBinder.bind(this.settingsPrefs, "ads_banner_grid3", true, adsGridPref);
        }
        if(adsPostPref!=null) {
            adsPostPref.e = new SettingsPreferenceListener(this, 10);
            PreferenceBinder.bind(this.settingsPrefs, "ads_banner_post3", true, adsPostPref);
        }
        if(adsInterstitialPref!=null) {
            adsInterstitialPref.e = new SettingsPreferenceListener(this, 11);
            PreferenceBinder.bind(this.settingsPrefs, "ads_interstitial3", false, adsInterstitialPref);
        }
        if(adsForm!=null) adsForm.f = new SettingsPreferenceListener(this, 12);
        // Read from userInfoPrefs with default true, the same store and keys that change actions
        // 13 and 14 write to.
        if(privacyCrashReports!=null) {
            privacyCrashReports.e = new SettingsPreferenceListener(this, 13);
            privacyCrashReports.z(this.userInfoPrefs.getPrefs().getBoolean("privacy_crash_reports", true));
        }
        if(privacyAnalytics!=null) {
            privacyAnalytics.e = new SettingsPreferenceListener(this, 14);
            privacyAnalytics.z(this.userInfoPrefs.getPrefs().getBoolean("privacy_analytics", true));
        }

        if(proxyPref!=null) {
            final SwitchPreferenceCompat proxy = proxyPref;
            proxy.e = new com.applovin.impl.sdk.ad.f_2(19, this, proxy);
            Credential configProxy = this.settingsPrefs.getProxyConfig();
            // The switch shows on only when a proxy configuration exists; without one, no summary
            // is set.
            proxy.z(configProxy != null);
            if(configProxy != null) {
                String proxyHost = (String) configProxy.host;
                int proxyPort = configProxy.port;
                // only show the address when a valid port is set
                if(proxyPort >= 0)
                    proxy.v(proxy.a.getString(R.string.pref_network_proxy_summary_,
                            proxyHost, proxyPort));
            }
       }
    }

    /**
     * Returns a display name, used both for the export toast and for the suffix check on import. A
     * content URI is asked for OpenableColumns.DISPLAY_NAME; if that yields nothing, the text
     * after the last '/' of the path is used. For example, a path "/docs/backup.tws" gives
     * "backup.tws".
     */
    public final String getFileName(final Uri uri) {
        String result = null;
        if (uri.getScheme() != null && uri.getScheme().equals("content")) {
            // try-with-resources closes the cursor. query may return null, hence the check before
            // moveToFirst.
            try (Cursor cursor = this.requireContext().getContentResolver().query(
                    uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst())
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
            }
        }
        if (result == null) {
            result = uri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf('/');
                if (cut != -1)
                    result = result.substring(cut + 1);
            }
        }
        // Returns "" instead of null so callers can call endsWith directly.
        if (result == null)
            return "";
        else
            return result;
    }

    /**
     * Encodes each entry as typeCode, key and value text joined by ':'. For example, Integer 3
     * under key "columns" becomes "i:columns:3". A value of any other type, such as a string set,
     * gets "?" and is silently dropped on import, because putPreferenceEntry has no "?" case.
     */
    public final JSONObject buildExportJson() {
        final SharedPreferences settingsPrefsRaw = this.settingsPrefs.getPrefs();
        final SharedPreferences userInfoPrefsRaw = this.userInfoPrefs.getPrefs();

        //handle settings prefs first...
        final JSONObject json = new JSONObject();
        final JSONArray settingsArray = new JSONArray();
        String key, access;
        Object value;
        // The label lets the inner scan of excludedKeys skip the whole entry, not just stop
        // comparing.
        settingsLoop:
        for (final Map.Entry<String, ?> entry : settingsPrefsRaw.getAll().entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            for (final String elem : excludedKeys)
                if (key.equals(elem))
                    continue settingsLoop;
            access = Objects.toString(value);
            settingsArray.put(typeCode(value) + ":" + key + ":" + access);
        }

        final JSONArray userInfoArray = new JSONArray();
        userInfoLoop:
        for (final Map.Entry<String, ?> entry : userInfoPrefsRaw.getAll().entrySet()) {
            key = entry.getKey();
            value = entry.getValue();
            for (final String elem : excludedKeys)
                if (key.equals(elem))
                    continue userInfoLoop;
            access = Objects.toString(value);
            userInfoArray.put(typeCode(value) + ":" + key + ":" + access);
        }
        // On failure it shows a toast and returns null; createExportDocument treats null as
        // nothing to export.
        try {
            json.put("settings", settingsArray)
                    .put("userInfo", userInfoArray);
        } catch (JSONException e) {
            e.printStackTrace();
            Toaster.from(this.requireContext()).show("Failed to export: " + e.getMessage(), true);
            return null;
        }
        return json;
    }

    /**
     * Expects an object holding both a "settings" and a "userInfo" array; a missing one throws
     * JSONException before any editor is touched. Entries are added on top of the current values,
     * and keys absent from the file keep their values.
     */
    public final void importJson(@NonNull final String stringified) throws JSONException {
        if(stringified.isEmpty()) {
            Toaster.from(this.requireContext()).show("No data", true);
            return;
        }
        final JSONObject json = new JSONObject(stringified);
        final JSONArray settingsArray = json.getJSONArray("settings");
        final JSONArray userInfoArray = json.getJSONArray("userInfo");
        final SharedPreferences.Editor settingsEditor = this.settingsPrefs.getPrefs().edit();
        final SharedPreferences.Editor userInfoEditor = this.userInfoPrefs.getPrefs().edit();
        // split with limit 3 keeps later colons inside the value: "s:proxy:host:8080" gives type
        // "s", key "proxy" and value "host:8080". A bad entry throws mid-loop. If that happens in
        // the settings array, nothing is applied; if it happens in the user-info array, the
        // settings have already been applied.
        for (int i = 0; i < settingsArray.length(); i++)
            putPreferenceEntry(settingsArray.getString(i).split(":", 3), settingsEditor);
        settingsEditor.apply();
        for (int i = 0; i < userInfoArray.length(); i++)
            putPreferenceEntry(userInfoArray.getString(i).split(":", 3), userInfoEditor);
        userInfoEditor.apply();
        Toaster.from(this.requireContext()).show("Data imported, app is restarting", true);
    }

    /**
     * parts must hold at least three elements, or ArrayIndexOutOfBoundsException is thrown. A bad
     * number throws NumberFormatException; importFromFile catches both. Boolean.parseBoolean gives
     * false for any text other than "true", ignoring case.
     */
    public static void putPreferenceEntry(
            @NonNull final String[] parts, final SharedPreferences.Editor editor) {

        final String type = parts[0];
        final String key = parts[1];
        final String value = parts[2];

        Arrays.toString(parts);

        switch (type) {
            case "b": // boolean
                editor.putBoolean(key, Boolean.parseBoolean(value));
                break;
            case "i": // integer
                editor.putInt(key, Integer.parseInt(value));
                break;
            case "l": // long
                editor.putLong(key, Long.parseLong(value));
                break;
            case "f": // float
                editor.putFloat(key, Float.parseFloat(value));
                break;
            case "s": // string
                editor.putString(key, value);
                break;
        }
    }

    /**
     * Counterpart of putPreferenceEntry's switch; a new type code must be added in both places.
     * The checks are exclusive, so their order does not matter.
     */
    public static String typeCode(@NonNull final Object access) {
        if (access instanceof String)
            return "s";
        else if (access instanceof Integer)
            return "i";
        else if (access instanceof Boolean)
            return "b";
        else if (access instanceof Float)
            return "f";
        else if (access instanceof Long)
            return "l";
        return "?";
    }

    /**
     * Set by createExportDocument and read by writeExportFile once the picker returns; it carries
     * the data across the activity-result round trip.
     */
    public JSONObject pendingExport;
    /**
     * Decides both the suggested file suffix (".tws" or ".tws_plain") and whether writeExportFile
     * encrypts. Keeping them together makes onActivityResult's suffix check choose the matching
     * import path.
     */
    public boolean encryptExport = true;

    /**
     * Reads the whole file into memory, decrypts it if encrypt is true, decodes it as UTF-8 and
     * hands the text to importJson. Cryptographic exceptions are declared rather than caught here,
     * so onActivityResult reports them. Read errors and parse errors are reported here with a
     * toast.
     */
    public final void importFromFile(@NonNull final Uri uri, final boolean encrypt) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        InputStream inputStream;
        final ByteArrayOutputStream scratch;
        byte[] data = null;
        try {
            try {
                inputStream = this.requireContext().getContentResolver().openInputStream(uri);
            } catch (FileNotFoundException e) {
                com.bumptech.glide.f_2.v(e);
                e.printStackTrace();
                Toaster.from(this.requireContext()).show(this.getResources().getString(R.string.error_try_again_error, e), true);
                return;
            }
            if (inputStream==null) {
                Toaster.from(this.requireContext()).show(this.getString(R.string.error), true);
                return;
            }
            scratch = new ByteArrayOutputStream();
            final byte[] buffer = new byte[0x4000]; //16384
            int i;
            try {
                while ((i = inputStream.read(buffer, 0, buffer.length)) != -1)
                    scratch.write(buffer, 0, i);
            } finally {
                // finally closes the stream even when read throws; the resulting IOException is
                // then caught below.
                inputStream.close();
            }
            data = scratch.toByteArray();
        } catch (FileNotFoundException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
            Toaster.from(this.requireContext()).show(
                    this.getString(R.string.error_file_not_found), true);
            return;
        } catch(@NonNull IOException e) {
            com.bumptech.glide.f_2.v(e);
            e.printStackTrace();
            Toaster.from(this.requireContext()).show(this.getResources().getString(R.string.error_try_again_error, e), true);
            return;
        }

        try {
            String text;
            // The key derivation (PBKDF2 with HMAC-SHA256, 65536 iterations, 256-bit key) and the
            // IV must stay byte-for-byte identical to writeExportFile. Otherwise earlier backups
            // no longer decrypt, usually failing with BadPaddingException.
            if (encrypt) {
                final char[] passwd = "gf./dfmGFdf3_df\u00d6DSBY34/REW#(".toCharArray();
                final byte[] initSalt = "g.#h\u00e5".getBytes();
                final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
                final KeySpec spec = new PBEKeySpec(passwd, initSalt, 65536, 256);
                final byte[] key = factory.generateSecret(spec).getEncoded();
                final SecretKey secretKey = new SecretKeySpec(key, "AES");
                final byte[] iv = "D9FGH35MF3AG0IFD".getBytes();
                final AlgorithmParameterSpec parameterSpec = new IvParameterSpec(iv);
                final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, secretKey, parameterSpec);
                text = new String(cipher.doFinal(data), StandardCharsets.UTF_8);
            } else
                text = new String(data, StandardCharsets.UTF_8);

            this.importJson(text);
        } catch (JSONException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
            e.printStackTrace();
            Toaster.from(this.requireContext()).show("Error, couldn't process file", true);
        }
    }

    /**
     * Stores json before the null check, so a failed build also clears any earlier pending export.
     * The suggested title is "TWS_BU_", a yyMMdd_HHmmss timestamp in the default locale, then the
     * suffix. Request code 34 must match the export branch of onActivityResult.
     */
    public final void createExportDocument(final JSONObject json) {
        this.pendingExport = json;
        if (json == null)
            return;
        json.toString();

        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/*");
        final DateFormat dateFormat = new SimpleDateFormat("yyMMdd_HHmmss", Locale.getDefault());
        intent.putExtra(Intent.EXTRA_TITLE, "TWS_BU_" + dateFormat.format(new Date()) + ".tws" + (this.encryptExport ? "" : "_plain"));
        this.startActivityForResult(intent, 34);
    }

    /**
     * Writes pendingExport as UTF-8, first encrypting it with the same parameters importFromFile
     * uses when encryptExport is true. If the write fails, it tries to delete the document the
     * picker created so no empty or partial backup is left behind.
     */
    public final void writeExportFile(@NonNull final Uri uri) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (this.pendingExport == null) {
            Log.wtf("SettingsFragment", "writeToFile2: null?");
            return;
        }
        byte[] outputBytes = this.pendingExport.toString().getBytes(StandardCharsets.UTF_8);
        if (this.encryptExport) {
            final char[] passwd = "gf./dfmGFdf3_df\u00d6DSBY34/REW#(".toCharArray();
            final byte[] initSalt = "g.#h\u00e5".getBytes();
            final SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256");
            final KeySpec spec = new PBEKeySpec(passwd, initSalt, 65536, 256);
            final byte[] key = factory.generateSecret(spec).getEncoded();
            final SecretKey secretKey = new SecretKeySpec(key, "AES");
            final byte[] iv = "D9FGH35MF3AG0IFD".getBytes();
            final AlgorithmParameterSpec parameterSpec = new IvParameterSpec(iv);
            final Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, parameterSpec);
            outputBytes = cipher.doFinal(outputBytes);
        }

        final ContentResolver resolver = this.requireContext().getContentResolver();
        // A null stream is turned into an IOException so it goes through the same
        // delete-and-report path as a failed write.
        try (final OutputStream outputStream = resolver.openOutputStream(uri)) {
            if (outputStream == null)
                throw new IOException("Failed to get output stream.");
            outputStream.write(outputBytes);
            Toaster.from(this.requireContext()).show("File exported to " + this.getFileName(uri), true);
        } catch (@NonNull IOException e) {
            com.bumptech.glide.f_2.v(e);
            try {
                resolver.delete(uri, null, null);
            } catch (UnsupportedOperationException f) {
                f.printStackTrace();
                com.bumptech.glide.f_2.v(f);
            }
            e.printStackTrace();
            Toaster.from(this.requireContext()).show("Error: " + e, true);
        }
    }

    /**
     * Request 34 finishes an export and request 35 an import. Each declared cryptographic
     * exception extends GeneralSecurityException, so one catch per call covers them all.
     */
    @Override
    public final void onActivityResult(int requestCode, final int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == 34) {
            // The result data contains a URI for the document or directory that the user selected.
            if (resultCode == Activity.RESULT_OK && resultData != null) {
                Uri uri = resultData.getData();
                try {
                    this.writeExportFile(uri);
                } catch (GeneralSecurityException e) {
                    com.bumptech.glide.f_2.v(e);
                    e.printStackTrace();
                    Toaster.from(this.requireContext()).show("Couldn't encrypt the file", true);
                }
            }
        } else if (requestCode == 35) { // import
            // The result data contains a URI for the document or directory that the user selected.
            if (resultCode == Activity.RESULT_OK && resultData != null) {
                Uri uri = resultData.getData();
                if (uri != null) {
                    if (uri.getPath()!=null) {
                        String name = this.getFileName(uri);
                        // ".tws_plain" does not end with ".tws", so the two suffix checks never
                        // match the same name; any other suffix is refused.
                        if (name.endsWith(".tws")) {
                            try {
                                this.importFromFile(uri, true);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                                com.bumptech.glide.f_2.v(e);
                                Toaster.from(this.requireContext()).show("Couldn't decrypt the file", true);
                            }
                        } else if (name.endsWith(".tws_plain")) {
                            try {
                                this.importFromFile(uri, false);
                            } catch (GeneralSecurityException e) {
                                e.printStackTrace();
                                com.bumptech.glide.f_2.v(e);
                                Toaster.from(this.requireContext()).show("Couldn't decrypt the (plain text) file", true);
                            }
                        }
                        else
                            Toaster.from(this.requireContext()).show("Not a valid tws file :)", true);
                    } else
                        Toaster.from(this.requireContext()).show("Failed to read file", true);
                }
                else
                    Toaster.from(this.requireContext()).show("Failed to read file", true);
            }
        }
    }

    /**
     * From Android Q on, it builds the JSON and opens the picker directly. Below Q, it first needs
     * WRITE_EXTERNAL_STORAGE. Without it, the method only requests the permission (request 100)
     * and returns without starting the export.
     */
    public static void startExport(@NonNull final SettingsFragment fragment) {
        int permissionCheck;
        HostActivity activity;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            fragment.createExportDocument(fragment.buildExportJson());
        } else {
            activity = fragment.requireActivity();
            permissionCheck = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(permissionCheck == PackageManager.PERMISSION_GRANTED) {
                fragment.createExportDocument(fragment.buildExportJson());
            } else {
                // The explanatory dialog is shown only when the platform reports that no rationale
                // should be shown; the permission request follows in either case.
                if (!activity.shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    Navigator.showDialog(activity, activity.getString(R.string.permission_required), activity.getString(R.string.permission_required_storage));
                }
                activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
            }
        }
    }
}
