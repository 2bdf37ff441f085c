// Stand-in for the playback session store: its entries and the held resources.
package media;

import java.util.ArrayList;
import java.util.List;

public class SessionStore {
    public final List<SessionEntry> entries = new ArrayList<>();
    public codec.Config resources;
}
