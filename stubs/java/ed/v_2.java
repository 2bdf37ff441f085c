// Stand-in for Firestore's query view entry: c holds the view whose key set is e.
package ed;

public class v_2 {
    public static class View {
        public Object e;
    }

    public final View c = new View();
}
