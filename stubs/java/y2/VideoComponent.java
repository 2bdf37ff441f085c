// Stand-in for the video renderer component a codec adapter reports to.
package y2;

public class VideoComponent {
}
