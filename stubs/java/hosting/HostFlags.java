// Stand-in for AndroidX FragmentLifecycleCallbacksDispatcher's per-event flags (recursive dispatch marks).
package hosting;

/**
 * Each setter stores its flag in one slot of applied, D at index 0 through Q at 13.
 */
public class HostFlags {
    public final boolean[] applied = new boolean[14];

    public void applyFlagD(boolean b) { applied[0] = b; }
    public void applyFlagE(boolean b) { applied[1] = b; }
    public void applyFlagF(boolean b) { applied[2] = b; }
    public void applyFlagG(boolean b) { applied[3] = b; }
    public void applyFlagH(boolean b) { applied[4] = b; }
    public void applyFlagI(boolean b) { applied[5] = b; }
    public void applyFlagJ(boolean b) { applied[6] = b; }
    public void applyFlagK(boolean b) { applied[7] = b; }
    public void applyFlagL(boolean b) { applied[8] = b; }
    public void applyFlagM(boolean b) { applied[9] = b; }
    public void applyFlagN(boolean b) { applied[10] = b; }
    public void applyFlagO(boolean b) { applied[11] = b; }
    public void applyFlagP(boolean b) { applied[12] = b; }
    public void applyFlagQ(boolean b) { applied[13] = b; }
}
