// Stand-in for the Firebase JSON value writer: writes a value as JSON text to the writer.
package json;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONObject;

public final class JsonValueWriter {
    public final Writer writer;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final Object fallbackEncoder;
    public final boolean ignoreNullValues;

    public JsonValueWriter(Writer writer, Map objectEncoders, Map valueEncoders, Object fallbackEncoder, boolean ignoreNullValues) {
        this.writer = writer;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    public JsonValueWriter write(Object value) throws IOException {
        // Every non-null value is written as a quoted string and the encoders are ignored, unlike
        // the real writer.
        writer.write(value == null ? "null" : JSONObject.quote(String.valueOf(value)));
        return this;
    }

    public void finish() throws IOException {
        writer.flush();
    }
}
