// Stand-in for media3's WebvttCueParser: cue settings are not applied; cue text is taken as plain text.
package g4;

import java.util.List;

public final class h_2 {
    private h_2() {
    }

    public static void e(String settings, g_2 builder) {
    }

    public static CharSequence f(String id, String text, List styles) {
        return text;
    }
}
