// Stand-in for gRPC's Metadata: header names and values.
package rpc;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Metadata {
    public static final Object STRING_MARSHALLER = new Object();

    private final List<byte[]> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();
    public int size;

    public void put(String key, Object value) {
        this.keys.add(key.getBytes(StandardCharsets.ISO_8859_1));
        this.values.add(value);
        this.size = this.keys.size();
    }

    public byte[] keyAt(int index) {
        return this.keys.get(index);
    }

    public Object get(CallOptions key) {
        for (int i = this.keys.size() - 1; i >= 0; i--) {
            // Names compare case-sensitively here, while gRPC lowercases and validates key names
            // when keys are created.
            if (new String(this.keys.get(i), StandardCharsets.ISO_8859_1).equals(key.name)) {
                return this.values.get(i);
            }
        }
        return null;
    }
}
