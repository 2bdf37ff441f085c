// Stand-in for Firestore's Blob value.
package cd;

public class a_2 {
    public final Object a;

    public a_2(Object bytes) {
        this.a = bytes;
    }
}
