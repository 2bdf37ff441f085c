// Stand-in for the animated image loader's component registry (interceptors, mappers, keyers, fetchers, decoders).
package h6;

import java.util.List;

public class a_2 {
    public final List<?> a, b, c, d, e;

    public a_2(List<?> interceptors, List<?> mappers, List<?> keyers, List<?> fetcherFactories, List<?> decoderFactories) {
        this.a = interceptors;
        this.b = mappers;
        this.c = keyers;
        this.d = fetcherFactories;
        this.e = decoderFactories;
    }
}
