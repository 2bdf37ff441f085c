// Stand-in for protobuf's Internal.checkNotNull: fails with the message when the value is null.
package mc;

public final class t1_2 {
    private t1_2() {
    }

    public static Object e(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
