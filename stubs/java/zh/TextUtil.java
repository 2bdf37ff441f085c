// Stand-in for jsoup's StringUtil: numeric check and a small pool of reusable StringBuilders.
package zh;

import java.util.ArrayDeque;

public final class TextUtil {
    public static final Pool builderPool = new Pool();

    private TextUtil() {
    }

    public static final class Pool {
        private final ArrayDeque<StringBuilder> free = new ArrayDeque<>();

        public synchronized StringBuilder acquire() {
            final StringBuilder builder = free.pollFirst();
            return builder != null ? builder : new StringBuilder(1024);
        }

        public synchronized void release(StringBuilder builder) {
            if (free.size() < 8) free.addFirst(builder);
        }
    }

    public static StringBuilder borrowBuilder() {
        return builderPool.acquire();
    }

    public static void releaseBuilder(StringBuilder builder) {
        if (builder.length() <= 8192) {
            builder.setLength(0);
            builderPool.release(builder);
        }
    }

    public static boolean isNumeric(String string) {
        if (string == null || string.isEmpty()) return false;
        for (int i = 0; i < string.length(); i++) {
            if (!Character.isDigit(string.charAt(i))) return false;
        }
        return true;
    }
}
