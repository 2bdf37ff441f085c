// Stand-in for a Firestore internal (local persistence is unused: the store stand-in keeps documents in memory): garbage collection result.
package local;

public class GcResult {
}
