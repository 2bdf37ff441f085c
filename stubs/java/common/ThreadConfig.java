// Stand-in for a Firebase executor's thread setup: the priority and StrictMode policy a worker thread runs with.
package common;

import android.os.StrictMode;

public class ThreadConfig {
    public int priority;
    public StrictMode.ThreadPolicy threadPolicy;
}
