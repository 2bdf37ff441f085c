// Stand-in for AndroidX WebKit's feature table: a is the WEB_MESSAGE_ARRAY_BUFFER feature (not supported here).
package app.adapter;

public final class m_2 {
    public static final m_2 a = new m_2();

    private m_2() {
    }

    public boolean b() {
        return false;
    }
}
