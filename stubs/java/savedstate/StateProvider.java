// Stand-in for AndroidX SavedStateRegistry.SavedStateProvider.
package savedstate;

import android.os.Bundle;

public interface StateProvider {
    Bundle saveState();
}
