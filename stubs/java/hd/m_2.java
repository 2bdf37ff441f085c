// Stand-in for Firestore's ResourcePath parsing of a resource name.
package hd;

import java.util.ArrayList;
import java.util.List;

public final class m_2 {
    public final List<String> a;

    private m_2(List<String> segments) {
        this.a = segments;
    }

    public static m_2 k(String name) {
        List<String> parts = new ArrayList<>();
        // Empty segments are dropped; Firestore instead rejects paths containing //.
        for (String s : name.split("/")) {
            if (!s.isEmpty()) {
                parts.add(s);
            }
        }
        return new m_2(parts);
    }

    public String g(int index) {
        return this.a.get(index);
    }

    @Override
    public String toString() {
        return String.join("/", this.a);
    }
}
