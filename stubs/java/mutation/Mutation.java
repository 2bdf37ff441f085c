// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): one pending write.
package mutation;

public class Mutation {
    public Object key;
}
