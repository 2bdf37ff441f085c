// Stand-in for Firebase Installations' API: the installation id and auth token tasks.
package identity;

import com.google.android.gms.tasks.Task;

public interface TaskSource {
    Task getId();

    Task getToken();
}
