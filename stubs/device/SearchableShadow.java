// Stands in for the phone's search service: answers getSearchableInfo from the activity's android.app.searchable meta-data.
package device;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSearchManager;

@Implements(SearchManager.class)
public class SearchableShadow extends ShadowSearchManager {
    @Implementation
    @Override
    protected SearchableInfo getSearchableInfo(ComponentName component) {
        try {
            // Reads the activity's searchable meta-data, where Robolectric's ShadowSearchManager
            // answers null for every component.
            return SearchableInfo.getActivityMetaData(RuntimeEnvironment.getApplication(),
                    RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
