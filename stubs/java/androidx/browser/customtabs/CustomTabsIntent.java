// Stand-in for AndroidX CustomTabsIntent: a VIEW intent launched for a URL.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public static final class Builder {
        public CustomTabsIntent build() {
            // A plain VIEW intent without the custom-tab extras.
            return new CustomTabsIntent(new Intent(Intent.ACTION_VIEW));
        }
    }

    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }
}
