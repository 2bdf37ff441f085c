/*
 * Static forwarders to MessageUtil. f puts a number between a prefix and a suffix; r starts a
 * builder holding the given text.
 */
package l0;

import messages.MessageUtil;

public final class a_2 {
    private a_2() {
    }

    public static String f(int value, String prefix, String suffix) {
        return MessageUtil.surround(value, prefix, suffix);
    }

    public static StringBuilder r(String start) {
        return MessageUtil.wrapTerm(start);
    }
}
