// Stand-in for media3 Player.Commands: the commands a player accepts.
package d2;

public class k0_2 {
    public static final k0_2 a = new k0_2();
}
