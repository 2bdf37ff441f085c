// Stand-in for Kotlin's PlatformImplementations as seen by callers: supplies the platform's default random source.
package platform.compat;

import java.util.Random;

public interface Factory {
    Random random();
}
