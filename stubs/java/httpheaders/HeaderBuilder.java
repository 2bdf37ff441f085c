// Stand-in for OkHttp's Headers.Builder: names and values in order.
package httpheaders;

import java.util.ArrayList;

public class HeaderBuilder {
    public final ArrayList<String> namesAndValues = new ArrayList<>(20);

    public okhttp3.Headers build() {
        return new okhttp3.Headers(namesAndValues.toArray(new String[0]));
    }
}
