// Stand-in for Firestore's ResourcePath: a slash-separated document or collection path.
package paths;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PathSpec {
    public final List<String> segments;

    public PathSpec(List<String> segments) {
        this.segments = Collections.unmodifiableList(new ArrayList<>(segments));
    }

    public static PathSpec of(String path) {
        List<String> parts = new ArrayList<>();
        for (String s : path.split("/")) {
            // Empty segments are dropped, so "a//b" becomes a/b, whereas Firestore's
            // ResourcePath.fromString rejects a path containing "//".
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return new PathSpec(parts);
    }

    public PathSpec append(String child) {
        List<String> parts = new ArrayList<>(this.segments);
        parts.addAll(of(child).segments);
        return new PathSpec(parts);
    }

    public PathSpec parent() {
        return new PathSpec(this.segments.subList(0, Math.max(0, this.segments.size() - 1)));
    }

    public String last() {
        return this.segments.isEmpty() ? "" : this.segments.get(this.segments.size() - 1);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PathSpec && ((PathSpec) o).segments.equals(this.segments);
    }

    @Override
    public int hashCode() {
        return this.segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join("/", this.segments);
    }

}
