// Stand-in for Firestore's value type ordering of wire values (none reach this stand-in).
package hd;

public final class o_2 {
    private o_2() {
    }

    public static int k(Object value) {
        return 0;
    }
}
