// Stand-in for Crashlytics' FileStore: d is its files directory.
package pc;

import java.io.File;

public class c_2 {
    public Object d;

    public c_2(File directory) {
        this.d = directory;
    }
}
