// Stand-in for media3's TrackSelectionParameters.
package common;

public class TrackSelectionParameters {
}
