// Stand-in for Firestore's listen options.
package core;

public final class ListenFlags {
    public boolean includeDocumentChanges;
    public boolean includeQueryChanges;
    public boolean waitForSync;
}
