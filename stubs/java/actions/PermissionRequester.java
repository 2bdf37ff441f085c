// Stand-in for AndroidX Activity's ActivityResultLauncher for a permission request: launches the request for one permission.
package actions;

public interface PermissionRequester {
    void requestPermission(String permission);
}
