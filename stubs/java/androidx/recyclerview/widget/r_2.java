// Stand-in for the about-libraries ordering: compares library records by name, ignoring case.
package androidx.recyclerview.widget;

import java.util.Comparator;

public final class r_2 implements Comparator<Object> {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }
}
