// Stand-in for AndroidX LocaleListCompat.forLanguageTags.
package locales;

import android.os.LocaleList;

public final class LocaleUtils {
    private LocaleUtils() {
    }

    public static LocaleList localeFromTag(String tags) {
        // Returns framework LocaleList, not LocaleListCompat.
        return tags == null || tags.isEmpty() ? LocaleList.getEmptyLocaleList() : LocaleList.forLanguageTags(tags);
    }
}
