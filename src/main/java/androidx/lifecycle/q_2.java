/*
 * Abstract base with an ObjectAdapter built with 4; subclasses implement b() and two methods that
 * each take a y_2.
 */
package androidx.lifecycle;

import app.adapter.ObjectAdapter;

public abstract class q_2 {
    public final ObjectAdapter a = new ObjectAdapter(4);

    public abstract void a(y_2 observer);

    public abstract p_2 b();

    public abstract void c(y_2 observer);
}
