// Stand-in for the data-transport TransportContext: backend name, extras and priority.
package app.settings;

public class TransportContext {
    public final String backendName;
    public final byte[] extras;

    public TransportContext(String backendName, byte[] extras, app.priority.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public TransportContext withPriority(app.priority.Priority value) {
        return new TransportContext(backendName, extras, value);
    }
}
