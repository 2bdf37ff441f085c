/*
 * Picks one platform implementation when the class loads and exposes it as FACTORY.
 */
package platform.compat;

import buildinfo.AndroidBuild;
import platforms.LegacyPlatform;

public abstract class Platform {
    public static final PlatformBase FACTORY;

    static {
        PlatformBase androidInternal;
        Integer num = AndroidBuild.sdkInt;
        // A known SDK level below 34 gets ModernPlatform; a level of 34 or above, or an unknown
        // (null) level, gets LegacyPlatform.
        if (num != null && num.intValue() < 34) {
            androidInternal = new ModernPlatform();
        } else {
            androidInternal = new LegacyPlatform();
        }
        FACTORY = androidInternal;
    }

    public Platform() {}

    public Platform(int i) {}
}
