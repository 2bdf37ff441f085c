// Stand-in for kotlinx.serialization's ArrayListSerializer factory: the serializer over the given element serializers.
package oh;

import java.util.ArrayList;

public final class n0_2 {
    private n0_2(ArrayList elements) {
    }

    public static n0_2 b(ArrayList elements) {
        return new n0_2(elements);
    }
}
