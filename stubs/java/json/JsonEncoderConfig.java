// Stand-in for the Firebase JSON data encoder's configuration.
package json;

import java.util.Map;

public final class JsonEncoderConfig {
    public Map objectEncoders;
    public Map valueEncoders;
    public Object fallbackEncoder;
    public boolean ignoreNullValues;
}
