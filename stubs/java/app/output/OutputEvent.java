// Stand-in for a media3 renderer output event handed to the renderer's event dispatcher.
package app.output;

public class OutputEvent {
}
