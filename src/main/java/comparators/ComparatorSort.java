package comparators;

import java.util.Comparator;

import app.zaldetro.model.Post;

/**
 * Kind 17 orders posts by score and 18 by favourite count, highest first. Kind 27 orders
 * blacklist queries alphabetically by their text.
 */
public final class ComparatorSort implements Comparator<Object> {
    public final int kind;

    public ComparatorSort(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 17:
                return Integer.compare(((Post) b).score.total, ((Post) a).score.total);
            case 18:
                return Integer.compare(((Post) b).favCount, ((Post) a).favCount);
            default:
                return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
        }
    }
}
