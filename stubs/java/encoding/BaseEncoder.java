// Stand-in for Guava's BaseEncoding: BASE64 encodes bytes with the standard alphabet.
package encoding;

import java.util.Base64;

public final class BaseEncoder {
    public static final BaseEncoder BASE64 = new BaseEncoder();

    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
