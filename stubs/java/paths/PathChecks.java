// Stand-in for Firestore's path checks.
package paths;

public final class PathChecks {
    private PathChecks() {
    }

    public static boolean isDocumentPath(PathSpec path) {
        return !path.segments.isEmpty() && path.segments.size() % 2 == 0;
    }
}
