// Stand-in for Kotlin's String.substringAfterLast(delimiter, missingDelimiterValue).
package qg;

public final class m_2 {
    private m_2() {
    }

    public static String X0(char delimiter, String text, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }
}
