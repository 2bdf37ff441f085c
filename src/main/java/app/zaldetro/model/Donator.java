/*
 * Holds one donor's record and marks donor names for display. decorateName compares a name
 * case-insensitively with each entry of DonatorRegistry.donators, appends a fixed run of HTML
 * character references on a match, and renders the result through HtmlUtils.
 */
package app.zaldetro.model;

import android.text.Spanned;

import java.util.Iterator;
import java.util.Locale;

import registry.DonatorRegistry;
import text.HtmlUtils;

public final class Donator {
    public final double amount;
    public final String displayName;
    public final String e6Username;

    public Donator(String string2, String string3, double d2) {
        // Lowercased with Locale.ENGLISH so decorateName, which lowercases the same way, matches
        // whatever case the name arrives in.
        this.e6Username = string2.toLowerCase(Locale.ENGLISH);
        this.displayName = string3;
        this.amount = d2;
    }

    public static Spanned decorateName(String string2) {
        StringBuilder stringBuilder = new StringBuilder(string2);
        Iterator iterator2 = DonatorRegistry.donators.iterator();
        while (iterator2.hasNext()) {
            // The loop stops at the first match, so the suffix is added at most once; a name with
            // no match is rendered unchanged.
            if (!((Donator)iterator2.next()).e6Username.equals(string2.toLowerCase(Locale.ENGLISH))) continue;
            stringBuilder.append(" &#11088; &#10084;&#65039;");
            break;
        }
        return HtmlUtils.fromHtml(0, stringBuilder.toString());
    }

    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Donator{e6Username='").append(this.e6Username);
        stringBuilder.append("', displayName='").append(this.displayName);
        stringBuilder.append("', amount=").append(this.amount);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
