/*
 * One AdapterView item-selected listener serving four targets, chosen by mode. Mode 0 is a
 * LauncherActivity language spinner, mode 1 a DropDownPreference, mode 2 a ListPopup, and any
 * other mode a SearchView. The target is held as Object and cast inside each case, so the mode and
 * the target type must match or a ClassCastException follows. onNothingSelected only calls empty
 * private methods.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.DropDownPreference;

import localization.LocaleManager;
import locales.LocaleUtils;
import popup.DropDownList;
import popup.ListPopup;
import se.fenvefen.tws.LauncherActivity;
import se.fenvefen.tws.store.R;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int mode;
    public final Object target;

    public SpinnerSelectionListener(Object obj, int i2) {
        this.mode = i2;
        this.target = obj;
    }

    private final void ignoreSelectionFirst(AdapterView<?> adapterView) {
    }

    private final void ignoreSelectionFourth(AdapterView<?> adapterView) {
    }

    private final void ignoreSelectionSecond(AdapterView<?> adapterView) {
    }

    private final void ignoreSelectionThird(AdapterView<?> adapterView) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i2, long j2) {
        switch (this.mode) {
            case 0:
                LauncherActivity launcherActivity = (LauncherActivity) this.target;
                // The position indexes the languages_values array, so the spinner entries must
                // stay in the same order as that array; position 2 picks the third value.
                String str = launcherActivity.getResources().getStringArray(R.array.languages_values)[i2];
                LocaleManager.setLocale(LocaleUtils.localeFromTag(str));
                // The tag is saved under general_language in the preferences file named from the
                // package name plus _preferences. apply writes it asynchronously.
                launcherActivity.getSharedPreferences(launcherActivity.getPackageName() + "_preferences", 0).edit().putString("general_language", str).apply();
                return;
            case 1:
                DropDownPreference dropDownPreference = (DropDownPreference) this.target;
                // A negative position is ignored. The entry at the position is applied only when
                // it differs from V and a(obj) returns true; otherwise nothing changes.
                if (i2 >= 0) {
                    String obj = dropDownPreference.U[i2].toString();
                    if (!obj.equals(dropDownPreference.V) && dropDownPreference.a(obj)) {
                        dropDownPreference.A(obj);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // Position -1, meaning no item, is skipped. For any other position, the popup's
                // list has its selection shown, provided the list exists.
                if (i2 != -1) {
                    DropDownList dropDownList = ((ListPopup) this.target).dropDownList;
                    if (dropDownList != null) {
                        dropDownList.setListSelectionHidden(false);
                    }
                    return;
                }
                return;
            default:
                ((SearchView) this.target).o(i2);
                return;
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        switch (this.mode) {
            case 0:
                ignoreSelectionFirst(adapterView);
                return;
            case 1:
                ignoreSelectionFourth(adapterView);
                return;
            case 2:
                ignoreSelectionThird(adapterView);
                return;
            default:
                ignoreSelectionSecond(adapterView);
                return;
        }
    }
}
