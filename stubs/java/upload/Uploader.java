// Stand-in for the datatransport uploader.
package upload;

import runtime.SettingsItem;

public class Uploader {
    public void upload(SettingsItem context, int attempt, boolean force) {
    }
}
