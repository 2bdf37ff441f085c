// Stand-in for an AndroidX fragment host callback: f is the fragment manager it drives.
package u1;

public class r_2 {
    public interface Manager {
        void O();
    }

    public Manager f;
}
