// Stand-in for Firestore's immutable sorted collection iterator: wraps the underlying iterator.
package tc;

import java.util.Iterator;

public class d_2 implements Iterator<Object> {
    public final Iterator<?> b;

    public d_2(Iterator<?> b) {
        this.b = b;
    }

    @Override
    public boolean hasNext() {
        return this.b.hasNext();
    }

    @Override
    public Object next() {
        return this.b.next();
    }
}
