// Stand-in for kotlinx.serialization's ClassSerialDescriptorBuilder: collects named elements.
package mh;

import java.util.ArrayList;

public class a_2 {
    public final ArrayList<String> names = new ArrayList<>();
    public final ArrayList<Object> descriptors = new ArrayList<>();

    public static void a(a_2 builder, String name, Object descriptor) {
        // Duplicates kept; the library throws.
        builder.names.add(name);
        builder.descriptors.add(descriptor);
    }
}
