// Stand-in for Kotlin's JDK 8 platform implementations: random numbers from the thread-local source.
package platform.compat;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public final class ModernPlatform extends PlatformBase {
    @Override
    public Random random() {
        return ThreadLocalRandom.current();
    }
}
