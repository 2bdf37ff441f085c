// Stand-in for the crash reporter's settings snapshot; null means no settings were fetched.
package settings;

public final class AppSettings {
}
