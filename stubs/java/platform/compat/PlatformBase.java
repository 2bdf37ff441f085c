// Stand-in for Kotlin's PlatformImplementations: platform helpers, here the default random source.
package platform.compat;

import java.util.Random;

public abstract class PlatformBase implements Factory {
    @Override
    public Random random() {
        return new Random();
    }
}
