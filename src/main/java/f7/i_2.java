/*
 * Static forwarders. c maps a post file-type code to its extension through Messages, g appends a
 * number after a separator and returns the builder's full text, and h and x turn values into
 * strings.
 */
package f7;

import format.Messages;
import messages.MessageUtil;

public final class i_2 {
    private i_2() {
    }

    public static String c(int type) {
        return Messages.extensionName(type);
    }

    public static String g(int value, String separator, StringBuilder builder) {
        return MessageUtil.append(builder, separator, String.valueOf(value));
    }

    public static String h(long value, String prefix) {
        return prefix + value;
    }

    public static String x(Object value) {
        return String.valueOf(value);
    }
}
