// Stand-in for AndroidX AppCompatDelegate.setApplicationLocales: the app locales the activities apply.
package localization;

import android.os.LocaleList;

public final class LocaleManager {
    public static volatile LocaleList locales = LocaleList.getEmptyLocaleList();

    private LocaleManager() {
    }

    public static void setLocale(LocaleList list) {
        locales = list == null ? LocaleList.getEmptyLocaleList() : list;
    }
}
