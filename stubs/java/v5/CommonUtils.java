// Stand-in for AndroidX/Guava debug helpers: null checks and a short "Name{hash" tag for an object.
package v5;

public final class CommonUtils {
    private CommonUtils() {
    }

    public static Object checkNotNull(Object value, String name) {
        if (value == null) {
            // Unlike AndroidX Preconditions, which uses the given message unchanged, this stub
            // treats the argument as a name and adds " must not be null" to it.
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    public static void buildShortClassTag(Object object, StringBuilder builder) {
        if (object == null) {
            builder.append("null");
            return;
        }
        String name = object.getClass().getSimpleName();
        if (name.isEmpty()) {
            name = object.getClass().getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0) {
                name = name.substring(dot + 1);
            }
        }
        builder.append(name).append('{').append(Integer.toHexString(System.identityHashCode(object)));
    }
}
