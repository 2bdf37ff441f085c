// Stand-in for Kotlin's base platform implementations: the plain default random source.
package platforms;

import platform.compat.PlatformBase;

public final class LegacyPlatform extends PlatformBase {
}
