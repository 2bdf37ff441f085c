// Stand-in for the Guava splitter's iterator: yields the pieces of the text between matched separators.
package splitting;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.playback.CompositeHolder;
import app.tasks2.RequestTask;

public final class SplitIterator implements Iterator<String> {
    public final CharSource separator;
    public final CharSequence text;
    private int start;

    /**
     * The splitter argument is ignored, so no trimming, empty-piece omission or limit applies as
     * with Guava's configured splitters.
     */
    public SplitIterator(CompositeHolder holder, RequestTask splitter, CharSequence text) {
        this.separator = (CharSource) holder.target;
        this.text = text;
    }

    @Override
    public boolean hasNext() {
        return start <= text.length();
    }

    @Override
    public String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int end = start;
        while (end < text.length() && !separator.matches(text.charAt(end))) {
            end++;
        }
        String piece = text.subSequence(start, end).toString();
        start = end + 1;
        return piece;
    }
}
