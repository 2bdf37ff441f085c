// Stand-in for kotlinx.serialization's deferred descriptor: resolves its target with the block on first use.
package ph;

public final class m_2 {
    private hg.a_2 block;
    private Object value;

    public m_2(hg.a_2 block) {
        this.block = block;
    }

    public synchronized Object get() {
        if (block != null) {
            value = block.invoke();
            block = null;
        }
        return value;
    }
}
