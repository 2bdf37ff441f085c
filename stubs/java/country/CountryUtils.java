// Stand-in for a media library helper: country codes in upper case.
package country;

import java.util.Locale;

public final class CountryUtils {
    private CountryUtils() {
    }

    public static String normalize(String country) {
        return country == null ? null : country.toUpperCase(Locale.US);
    }
}
