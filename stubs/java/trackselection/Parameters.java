// Stand-in for media3 DefaultTrackSelector.Parameters.
package trackselection;

public class Parameters {
    public static final Parameters DEFAULT = new Parameters();
}
