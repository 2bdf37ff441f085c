// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): a batch of pending writes.
package mutation;

import java.util.ArrayList;
import java.util.List;

public class MutationBatch {
    public List<Mutation> mutations = new ArrayList<>();
}
