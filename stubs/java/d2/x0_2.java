// Stand-in for media3 TrackSelectionParameters.
package d2;

public class x0_2 {
    public static final x0_2 a = new x0_2();
}
