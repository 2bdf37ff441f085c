// Stand-in for a datatransport transport context handed to the uploader.
package runtime;

public class SettingsItem {
}
