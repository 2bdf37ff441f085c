// Stand-in for Firestore's target data as read by the view state: a holds its document keys, b whether they are current.
package ed;

public class x_2 {
    public Object a;
    public boolean b;
}
