// Stand-in for AndroidX Activity's ActivityResultCallback: receives the parsed result of a launched request.
package results;

public interface PermissionCallback {
    void onResult(Object result);
}
