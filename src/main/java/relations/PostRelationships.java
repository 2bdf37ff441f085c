/*
 * Bundles a parent id, a raw LinkedList of children and a separate active-children flag. The flag
 * is stored as given and is not derived from the list.
 */
package relations;

import java.util.LinkedList;

/**
 * A post's parent (-1 for none) and child posts.
 */
public final class PostRelationships {
    public final int parentId;
    public final LinkedList children;
    public final boolean hasActiveChildren;

    public PostRelationships(int parentId, LinkedList children, boolean hasActiveChildren) {
        this.parentId = parentId;
        this.children = children;
        this.hasActiveChildren = hasActiveChildren;
    }

    public boolean hasChildren() {
        return !children.isEmpty();
    }
}
