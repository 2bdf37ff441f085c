// Stand-in for a media3 renderer as seen by its output callbacks: the event dispatcher its events go through.
package app.output;

public class OutputRenderer {
    public app.download.TaskDispatcher eventDispatcher;
}
