// Stand-in for Firestore's ServerTimestampBehavior default: a is NONE (value 1).
package a0;

public final class a_2 {
    public static final int a = 1;

    private a_2() {
    }
}
