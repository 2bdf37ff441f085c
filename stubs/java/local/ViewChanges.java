// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): keys added to and removed from a view.
package local;

import java.util.ArrayList;
import java.util.List;

public class ViewChanges {
    public int targetId;
    public List<Object> added = new ArrayList<>();
    public List<Object> removed = new ArrayList<>();
    public boolean fromCache;
}
