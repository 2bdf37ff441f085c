// Stand-in for the Firebase encoders data encoder: its encoder maps, fallback and JSON config.
package encoding;

import java.util.Map;

public final class CallContext {
    public final int kind;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public Object config;

    public CallContext(int kind, Map objectEncoders, Map valueEncoders, Object fallbackEncoder) {
        this.kind = kind;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }
}
