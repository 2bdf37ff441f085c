// Stand-in for Kotlin's CoroutineContext.Element: a context entry that is its own one-element context.
package xf;

public interface f_2 extends h_2 {
    Object fold(Object initial, hg.p_2 operation);

    f_2 get(g_2 key);

    g_2 getKey();

    h_2 minusKey(g_2 key);

    h_2 plus(h_2 context);
}
