// Stand-in for media3 Timeline.Period.
package app.media;

public class Period {
    public Object uid;
    public int windowIndex;
    public long positionInWindowUs;
}
